/*
 * Binder plumbing for a one-way callback that reports a device connection state as an int plus two
 * strings. Proxy writes the interface token and the arguments in the order int, string, string and
 * sends them; Stub checks the token, reads them back in the same order and calls the local
 * implementation. If the transaction reports failure, the call goes to a process-wide default
 * implementation instead, when one has been set.
 */
package com.tencent.tai.pal.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothListenerAidl extends IInterface
{
	public static abstract class Stub extends Binder implements IBluetoothListenerAidl
	{
		/**
		 * Proxy writes this as the interface token and Stub checks it with enforceInterface, so
		 * both sides must carry the same string.
		 */
		private static final String DESCRIPTOR = "com.tencent.tai.pal.bluetooth.IBluetoothListenerAidl";
		/**
		 * Proxy and Stub agree on this code; changing it on only one side makes the call fall
		 * through to super.onTransact.
		 */
		static final int TRANSACTION_onDeviceConnectionStateChange = 1;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A caller in the same process gets the Stub object itself from queryLocalInterface; any
		 * other binder is wrapped in a new Proxy, and null gives null.
		 */
		public static IBluetoothListenerAidl asInterface(IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IBluetoothListenerAidl)))
			{
				return ((IBluetoothListenerAidl) iin);
			}
			return (new Proxy(obj));
		}

		public static IBluetoothListenerAidl getDefaultImpl()
		{
			return (Proxy.sDefaultImpl);
		}

		/**
		 * Only the first non-null implementation is stored; any later call, and any null argument,
		 * returns false and changes nothing.
		 */
		public static boolean setDefaultImpl(IBluetoothListenerAidl impl)
		{
			if (((Proxy.sDefaultImpl == null) && (impl != null)))
			{
				Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Nothing is written to reply for the callback because the Proxy sends it one-way with a
		 * null reply parcel.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onDeviceConnectionStateChange:
			{
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				String _arg1 = data.readString();
				String _arg2 = data.readString();
				onDeviceConnectionStateChange(_arg0, _arg1, _arg2);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements IBluetoothListenerAidl
		{
			public static IBluetoothListenerAidl sDefaultImpl;
			private IBinder mRemote;

			public Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder()
			{
				return mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			public void onDeviceConnectionStateChange(int connectionState, String address, String name) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(connectionState);
					_data.writeString(address);
					_data.writeString(name);

					// FLAG_ONEWAY returns without waiting for the receiver, so the fallback runs
					// only when transact itself returns false.
					if ((!mRemote.transact(Stub.TRANSACTION_onDeviceConnectionStateChange, _data, null, Binder.FLAG_ONEWAY)
							&& (Stub.getDefaultImpl() != null)))
					{
						Stub.getDefaultImpl().onDeviceConnectionStateChange(connectionState, address, name);
						return;
					}
				}
				finally
				{
					// Recycling in finally returns the parcel even when a write or the fallback
					// throws.
					_data.recycle();
				}
			}
		}
	}

	/**
	 * No-op implementation whose asBinder returns null.
	 */
	public static class Default implements IBluetoothListenerAidl
	{
		public IBinder asBinder()
		{
			return null;
		}

		public void onDeviceConnectionStateChange(int connectionState, String address, String name) throws RemoteException
		{
		}
	}
	public void onDeviceConnectionStateChange(int connectionState, String address, String name) throws RemoteException;
}
