package com.tencent.tai.pal;

/**
 * PAL service interface.
 */
public interface IPALServiceAidl extends android.os.IInterface
{
  /** Default implementation for IPALServiceAidl. */
  public static class Default implements IPALServiceAidl
  {
    /**
     * Check the version.
     * It is used to check whether the PAL version code required by the current client is compatible.
     * @param versionCode the version code which the client depends on.
     * @return if it is compatible, return the version name. Or else, return error information.
     */
    @Override public java.lang.String versionMatch(java.lang.String versionCode) throws android.os.RemoteException
    {
      return null;
    }
    /**
     * Obtain the support info of PAL interface, for the client first connect to PAL.
     * @return the capability of PAL (e.g. does it support the network API) in json-string.
     * Note: The return value can be used with the class "PlatformSupportInfo".
     */
    @Override public java.lang.String getSupportInfo() throws android.os.RemoteException
    {
      return null;
    }
    /**
     * Get specific Module Service.
     * @param serviceName the unique name of a service.
     * @param version the PAL version which the client depends on.
     * @return the requested service interface, or null if it is not supported.
     */
    @Override public android.os.IBinder getService(java.lang.String serviceName, java.lang.String version) throws android.os.RemoteException
    {
      return null;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements IPALServiceAidl
  {
    private static final java.lang.String DESCRIPTOR = "com.tencent.tai.pal.IPALServiceAidl";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.tencent.tai.pal.IPALServiceAidl interface,
     * generating a proxy if needed.
     */
    public static IPALServiceAidl asInterface(android.os.IBinder obj)
    {
      // A null binder maps to null rather than a proxy, so callers must null-check the result
      // before use.
      if ((obj==null)) {
        return null;
      }
      // When the binder lives in this process, queryLocalInterface returns the Stub itself and
      // calls skip parceling entirely; only a binder from another process gets wrapped in a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof IPALServiceAidl))) {
        return (IPALServiceAidl)iin;
      }
      // Every call through this proxy crosses the process boundary and can throw RemoteException
      // if the serving process dies.
      return new com.tencent.tai.pal.IPALServiceAidl.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Both sides must use this same descriptor string; enforceInterface rejects a parcel whose
      // token was written with a different one.
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // INTERFACE_TRANSACTION is answered before any interface check so a caller can ask which
        // descriptor this binder serves.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_versionMatch:
        {
          // The token must be checked before reading arguments, because the Proxy writes it first
          // and the reads that follow assume it has been consumed.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Arguments are read in exactly the order the Proxy wrote them; reordering either side
          // shifts every later value.
          _arg0 = data.readString();
          java.lang.String _result = this.versionMatch(_arg0);
          // writeNoException must come before the result, since the Proxy calls readException
          // before reading the value.
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_getSupportInfo:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getSupportInfo();
          reply.writeNoException();
          reply.writeString(_result);
          break;
        }
        case TRANSACTION_getService:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          android.os.IBinder _result = this.getService(_arg0, _arg1);
          reply.writeNoException();
          // A null binder is written as-is, so an unsupported service reaches the client as null.
          reply.writeStrongBinder(_result);
          break;
        }
        default:
        {
          // Unknown codes go to the base Binder, which returns false; the Proxy then falls back to
          // the default implementation if one is set.
          return super.onTransact(code, data, reply, flags);
        }
      }
      return true;
    }
    public static class Proxy implements IPALServiceAidl
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /**
       * Check the version.
       * It is used to check whether the PAL version code required by the current client is compatible.
       * @param versionCode the version code which the client depends on.
       * @return if it is compatible, return the version name. Or else, return error information.
       */
      @Override public java.lang.String versionMatch(java.lang.String versionCode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // The token written here is what enforceInterface checks on the receiving side.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(versionCode);
          // transact returns false when the remote side did not handle the code, for example an
          // older service without this method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_versionMatch, _data, _reply, 0);
          // The fallback only runs when a default implementation was installed; otherwise
          // execution continues and readException reads from an empty reply.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().versionMatch(versionCode);
          }
          // Rethrows any exception the remote method reported via writeException, before the
          // result is read.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Both parcels come from a shared pool and are returned on every path, including the
          // early return to the default implementation.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Obtain the support info of PAL interface, for the client first connect to PAL.
       * @return the capability of PAL (e.g. does it support the network API) in json-string.
       * Note: The return value can be used with the class "PlatformSupportInfo".
       */
      @Override public java.lang.String getSupportInfo() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // No arguments follow the token, matching the Stub case that only enforces the
          // interface.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSupportInfo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSupportInfo();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Get specific Module Service.
       * @param serviceName the unique name of a service.
       * @param version the PAL version which the client depends on.
       * @return the requested service interface, or null if it is not supported.
       */
      @Override public android.os.IBinder getService(java.lang.String serviceName, java.lang.String version) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.os.IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(serviceName);
          // serviceName is written before version; the Stub reads them back in the same order as
          // its first and second arguments.
          _data.writeString(version);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getService, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getService(serviceName, version);
          }
          _reply.readException();
          // Returns null when the service reported the module as unsupported.
          _result = _reply.readStrongBinder();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Holds the fallback shared by all proxies. setDefaultImpl writes it once, but the field is
       * public and can be overwritten directly.
       */
      public static IPALServiceAidl sDefaultImpl;
    }
    /**
     * Transaction codes are offsets from FIRST_CALL_TRANSACTION in declaration order; reordering
     * or inserting methods changes the codes and breaks clients built against the old order.
     */
    static final int TRANSACTION_versionMatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getSupportInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(IPALServiceAidl impl) {
      // Only the first non-null implementation is kept; later calls return false and leave it
      // unchanged.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static IPALServiceAidl getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Check the version.
   * It is used to check whether the PAL version code required by the current client is compatible.
   * @param versionCode the version code which the client depends on.
   * @return if it is compatible, return the version name. Or else, return error information.
   */
  public java.lang.String versionMatch(java.lang.String versionCode) throws android.os.RemoteException;
  /**
   * Obtain the support info of PAL interface, for the client first connect to PAL.
   * @return the capability of PAL (e.g. does it support the network API) in json-string.
   * Note: The return value can be used with the class "PlatformSupportInfo".
   */
  public java.lang.String getSupportInfo() throws android.os.RemoteException;
  /**
   * Get specific Module Service.
   * @param serviceName the unique name of a service.
   * @param version the PAL version which the client depends on.
   * @return the requested service interface, or null if it is not supported.
   */
  public android.os.IBinder getService(java.lang.String serviceName, java.lang.String version) throws android.os.RemoteException;
}
