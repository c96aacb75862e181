/*
 * Defines a binder IPC contract for POI search: keyword, nearby-coordinate and by-road searches
 * reported through listener binders, cancellation, and requests to show results or a POI's
 * details. Callers obtain an instance from Stub.asInterface, which returns the local object when
 * the service is in-process or a Proxy that marshals each call into a Parcel under a numeric
 * transaction code. On the service side, Stub.onTransact unmarshals arguments in the same order
 * and dispatches to the abstract methods. A process-wide fallback, settable once, serves proxy
 * calls that the remote binder does not handle, and Default supplies a do-nothing implementation.
 */
package com.tencent.taes.remote.api.search;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.taes.location.impl.struct.LatLng;
import com.tencent.taes.remote.api.search.bean.PoiSearchResult;
import com.tencent.taes.remote.api.search.bean.SearchPoi;
import com.tencent.taes.remote.api.search.listener.IPoiSearchByRoadListener;
import com.tencent.taes.remote.api.search.listener.IPoiSearchListener;

public interface IPoiSearchService extends IInterface {
    /**
     * Interface token written first in every request and checked by enforceInterface on receipt,
     * so both sides must use this exact string.
     */
    String DESCRIPTOR = "com.tencent.taes.remote.api.search.IPoiSearchService";

    void cancelSearch(String str) throws RemoteException;

    String searchKeyWord(String str, IPoiSearchListener iPoiSearchListener) throws RemoteException;

    void searchKeyWordByRoad(String str, IPoiSearchByRoadListener iPoiSearchByRoadListener) throws RemoteException;

    String searchNearbyLatLng(String str, LatLng latLng, IPoiSearchListener iPoiSearchListener) throws RemoteException;

    void showPoiDetail(SearchPoi searchPoi) throws RemoteException;

    void showPoiResult(String str) throws RemoteException;

    void showSearchResult(PoiSearchResult poiSearchResult) throws RemoteException;

    public static abstract class Stub extends Binder implements IPoiSearchService {
        /**
         * Transaction codes shared by Proxy and onTransact; onTransact's switch uses the literal
         * values 1 to 7, so a code changed here must also be changed in the matching case label.
         * Codes do not follow declaration order: searchKeyWord is 1, cancelSearch 2, showPoiResult
         * 3, showSearchResult 4, showPoiDetail 5, searchNearbyLatLng 6 and searchKeyWordByRoad 7.
         */
        static final int TRANSACTION_cancelSearch = 2;
        static final int TRANSACTION_searchKeyWord = 1;
        static final int TRANSACTION_searchKeyWordByRoad = 7;
        static final int TRANSACTION_searchNearbyLatLng = 6;
        static final int TRANSACTION_showPoiDetail = 5;
        static final int TRANSACTION_showPoiResult = 3;
        static final int TRANSACTION_showSearchResult = 4;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in the same process
         * returns it directly instead of having callers wrap it in a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPoiSearchService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A null binder yields null. If the binder resolves to a local IPoiSearchService,
            // calls go straight to it with no marshaling; otherwise the binder belongs to another
            // process and is wrapped in a new Proxy.
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof IPoiSearchService)) ? new Proxy(iBinder) : (IPoiSearchService) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Stores the fallback that every Proxy in the process uses when transact returns false.
         * Once a value is stored, any further call throws, even with a null argument; a null
         * argument while nothing is stored returns false and leaves the fallback unset.
         */
        public static boolean setDefaultImpl(IPoiSearchService iPoiSearchService) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iPoiSearchService == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iPoiSearchService;
                return true;
            }
        }

        public boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with
            // DESCRIPTOR and carries no interface token to check.
            if (i != IBinder.INTERFACE_TRANSACTION) {
                SearchPoi searchPoi = null;
                switch (i) {
                    case 1:
                        // Each case checks the interface token, reads arguments in the exact order
                        // the matching Proxy method wrote them, then writes the no-exception
                        // header before any return value, which Proxy reads back with
                        // readException followed by readString.
                        parcel.enforceInterface(descriptor);
                        // The listener arrives as a raw binder and is turned back into an
                        // IPoiSearchListener through its own Stub.asInterface, so a null binder
                        // becomes a null listener.
                        String searchKeyWord = searchKeyWord(parcel.readString(), IPoiSearchListener.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeString(searchKeyWord);
                        return true;
                    case 2:
                        parcel.enforceInterface(descriptor);
                        cancelSearch(parcel.readString());
                        reply.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface(descriptor);
                        showPoiResult(parcel.readString());
                        reply.writeNoException();
                        return true;
                    case 4:
                        parcel.enforceInterface(descriptor);
                        // Nullable parcelables travel behind a presence flag: Proxy writes 1
                        // followed by the object, or 0 alone, and a 0 flag here yields null
                        // without reading further.
                        PoiSearchResult searchResult = parcel.readInt() != 0 ? PoiSearchResult.CREATOR.createFromParcel(parcel) : null;
                        showSearchResult(searchResult);
                        reply.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface(descriptor);
                        if (parcel.readInt() != 0) {
                            searchPoi = SearchPoi.CREATOR.createFromParcel(parcel);
                        }
                        showPoiDetail(searchPoi);
                        reply.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(descriptor);
                        String keyWord = parcel.readString();
                        // The LatLng presence flag sits between the keyword string and the
                        // listener binder, matching the write order in Proxy.searchNearbyLatLng.
                        LatLng latLng = parcel.readInt() != 0 ? LatLng.CREATOR.createFromParcel(parcel) : null;
                        String searchNearbyLatLng = searchNearbyLatLng(keyWord, latLng, IPoiSearchListener.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeString(searchNearbyLatLng);
                        return true;
                    case 7:
                        parcel.enforceInterface(descriptor);
                        // Same shape as searchKeyWord but with the by-road listener type, and only
                        // the exception header is written back because the method returns nothing.
                        searchKeyWordByRoad(parcel.readString(), IPoiSearchByRoadListener.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    default:
                        // Codes outside 1 to 7 go to Binder's default handling.
                        return super.onTransact(i, parcel, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        public static class Proxy implements IPoiSearchService {
            /**
             * Static, so a single fallback is shared by all proxies in the process; it is written
             * by setDefaultImpl and read through getDefaultImpl.
             */
            public static IPoiSearchService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String searchKeyWord(String str, IPoiSearchListener iPoiSearchListener) throws RemoteException {
                // Both parcels come from the framework pool and are recycled in the finally block,
                // whether the call returns normally or transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    data.writeStrongBinder(iPoiSearchListener != null ? iPoiSearchListener.asBinder() : null);
                    // transact returning false means the remote side did not handle the code; only
                    // then, and only if a fallback is set, the call is served locally by that
                    // fallback. Otherwise readException rethrows any exception the service
                    // reported before the result string is read.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().searchKeyWord(str, iPoiSearchListener);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void cancelSearch(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    // Methods returning void follow the same pattern but read only the exception
                    // header from the reply.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelSearch(str);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void showPoiResult(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showPoiResult(str);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void showSearchResult(PoiSearchResult poiSearchResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Writes the presence flag that onTransact reads before deciding whether to
                    // rebuild a PoiSearchResult.
                    if (poiSearchResult != null) {
                        data.writeInt(1);
                        poiSearchResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showSearchResult(poiSearchResult);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void showPoiDetail(SearchPoi searchPoi) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same flag scheme as showSearchResult, so a null SearchPoi reaches the
                    // service as null.
                    if (searchPoi != null) {
                        data.writeInt(1);
                        searchPoi.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showPoiDetail(searchPoi);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String searchNearbyLatLng(String str, LatLng latLng, IPoiSearchListener iPoiSearchListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    // The flag must come after the keyword and before the listener binder, because
                    // onTransact reads them in that order.
                    if (latLng != null) {
                        data.writeInt(1);
                        latLng.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener is sent as a null binder, which the service side turns back
                    // into a null listener.
                    data.writeStrongBinder(iPoiSearchListener != null ? iPoiSearchListener.asBinder() : null);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().searchNearbyLatLng(str, latLng, iPoiSearchListener);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void searchKeyWordByRoad(String str, IPoiSearchByRoadListener iPoiSearchByRoadListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    // The by-road listener is passed as its binder so the service can call back
                    // into this process.
                    data.writeStrongBinder(iPoiSearchByRoadListener != null ? iPoiSearchByRoadListener.asBinder() : null);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().searchKeyWordByRoad(str, iPoiSearchByRoadListener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns the fallback stored by setDefaultImpl, or null when none has been set.
         */
        public static IPoiSearchService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Do-nothing implementation: both search methods return null, the others return without
     * acting, and asBinder returns null, so it is tied to no binder.
     */
    public static class Default implements IPoiSearchService {
        @Override
        public String searchKeyWord(String str, IPoiSearchListener iPoiSearchListener) throws RemoteException {
            return null;
        }

        @Override
        public void cancelSearch(String str) throws RemoteException {
        }

        @Override
        public void showPoiResult(String str) throws RemoteException {
        }

        @Override
        public void showSearchResult(PoiSearchResult poiSearchResult) throws RemoteException {
        }

        @Override
        public void showPoiDetail(SearchPoi searchPoi) throws RemoteException {
        }

        @Override
        public String searchNearbyLatLng(String str, LatLng latLng, IPoiSearchListener iPoiSearchListener) throws RemoteException {
            return null;
        }

        @Override
        public void searchKeyWordByRoad(String str, IPoiSearchByRoadListener iPoiSearchByRoadListener) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
