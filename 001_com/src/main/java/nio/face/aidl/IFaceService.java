/*
 * Defines the binder contract for the face service and the marshalling for it, following the
 * standard Binder Stub/Proxy pattern. A client turns an IBinder into an IFaceService with
 * Stub.asInterface. Across processes this yields a Proxy, which writes the interface token and
 * arguments into a Parcel, sends them under a transaction code, then reads back an exception
 * marker and the result. On the service side a Stub subclass implements the methods, and
 * onTransact reads the same fields in the same order and dispatches by code. For every call, the
 * Proxy's write order and the Stub's read order must match exactly, and both sides must use the
 * same transaction constants.
 */
package nio.face.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because calls made through Proxy cross a process boundary
 * and can fail in transport.
 */
public interface IFaceService extends IInterface {
	/*************************************************************
	 * 初始化人脸识别模块.
	 * 
	 * @param licence 授权证书.
	 * @return 人脸识别模块初始化结果
	 ************************************************************/
	 int init(String licence) throws RemoteException;
	
	/***********************************************************
	 * 释放人脸识别模块占用的资源.
	 ************************************************************/
	 void release() throws RemoteException;
	 
	/*******************************************************************************************************
	 * 活体检查参数配置<br>
	 * <br>
	 * @param outOfBoundThre
         *            配置脸部检测区域<br>
	 * @param validAreaThre
         *            配置脸部在屏幕面积<br>
	 * @param biasThre
         *            配置脸部偏移总量<br>
	 ****************************************************************************************************/
	 void setConfig(float outOfBoundThre, float validAreaThre, float biasThre) throws RemoteException;

	/*******************************************************************************************************
	 * 配置人脸检测范围<br>
	 * @param minFaceSize 人脸大小下限<br>
	 * @param maxFaceSize 人脸大小上限<br>
	 * @param nearDistance 近距离限制<br>
	 * @param farDistance 远距离限制<br>
	 ****************************************************************************************************/
	 void setDetectArea(int minFaceSize, int maxFaceSize, int nearDistance, int farDistance) throws RemoteException;

	 /*************************************************************
	  * 保存特征.
	  * 
	  * @param buffer 图像数据.
	  * @param width 图像宽.
	  * @param height 图像高.
	  * @param format 图像格式.
	  * @param checkLiveness 是否需要检查活体（防假脸）.
	  * 
	  * @return 保存特征结果
	 ************************************************************/
	 int saveFeature(byte[] buffer, int width, int height,int format, boolean checkLiveness) throws RemoteException;
	 
	 /*************************************************************
	  * 活体检测和特征匹配.
	  * 
	  * @param buffer 图像数据.
	  * @param width 图像宽.
	  * @param height 图像高.
	  * @param format 图像格式.
	  * @param checkLiveness 是否需要检查活体.
	  * @param localArray 活体检测信息.
	  * 
	  * @return 检测结果
	  ************************************************************/
	 int compare(byte[] buffer, int width, int height,int format, boolean checkLiveness, boolean recognize, int[] localArray) throws RemoteException;

	 /*************************************************************
	  * 是否存在有效的特征数据.
	  ************************************************************/
	 boolean hasSaveFeature() throws RemoteException;
	 
	 /*************************************************************
	  * 设置是否开启严格校验图片是否存在人脸模式.
	  *
	  * @param enable true开启， false关闭.
	  ************************************************************/
	 void setStrictMode(boolean enable)throws RemoteException;
	 
	 /*************************************************************
	  * 获取是否开启严格校验图片是否存在人脸模式.
	  * 
	  * @return true 开启， false 关闭.
	 ************************************************************/
	 boolean getStrictMode()throws RemoteException;
	 
	 /*************************************************************
	  * 获取截图
	  * 
	  * @return 截取到的图片数据
	  ************************************************************/
	 byte[] getBitmap() throws RemoteException;
	
	//=========================================== 定义接口 ======================================================//
	 /**
	  * 本地代理 
	  *
	  */
	 public static abstract class Stub extends Binder implements IFaceService{
		/**
		 * Interface token: the Proxy writes it first in each request, enforceInterface checks it,
		 * and queryLocalInterface uses it to find a same-process implementation.
		 */
		private static final String DESCRIPTOR = "nio.face.aidl.IFaceService";
		/**
		 * Codes are consecutive offsets from FIRST_CALL_TRANSACTION but do not follow declaration
		 * order (hasSaveFeature is +4, saveFeature +5). Proxy and Stub must therefore both use
		 * these constants rather than method position.
		 */
		static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_setDetectArea = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_hasSaveFeature = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_saveFeature = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_compare = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_setStrictMode = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_getStrictMode = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_getBitmap = IBinder.FIRST_CALL_TRANSACTION + 9;
		
		public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
            // returns it, which is what lets asInterface skip the Proxy in-process.
            this.attachInterface(this, DESCRIPTOR);
        }
	 
		/**
		 * Cast an IBinder object into an IFaceService interface, generating 
		 * a proxy if needed.
		 */
		public static IFaceService asInterface(IBinder obj) {
			// A null binder yields null rather than a Proxy wrapping nothing.
			if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process case: calls go straight to the implementation as plain method calls,
            // with no Parcel involved.
            if (((iin != null) && (iin instanceof IFaceService))) {
                return ((IFaceService) iin);
            }
            // Otherwise every call is marshalled through a Proxy over the given binder.
            return new nio.face.aidl.IFaceService.Stub.Proxy(obj);
		}
	 
		@Override
		public IBinder asBinder() {
            return this;
        }
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)throws RemoteException {
		
			String descriptor = DESCRIPTOR;
			String licence;
			int rst;
			switch (code) {
			// Answers the framework's descriptor query directly, without enforceInterface, because
			// that request carries no token.
			case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
			case TRANSACTION_init: {
				// The token is the first thing in the parcel, so it must be checked before any
				// argument is read.
				data.enforceInterface(descriptor);
				licence = data.readString();
			     rst = init(licence);
			    // The no-exception marker goes before the result because the Proxy calls
			    // readException before readInt.
			    reply.writeNoException();
			    reply.writeInt(rst);
			    return true;
			}
			case TRANSACTION_release: {
				data.enforceInterface(descriptor);
			    release();
			    reply.writeNoException();
			    return true;
			}
			case TRANSACTION_setConfig: {
				data.enforceInterface(descriptor);
				float outOfBoundThre = data.readFloat();
				float validAreaThre = data.readFloat();
				float biasThre = data.readFloat();
				setConfig(outOfBoundThre, validAreaThre, biasThre);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setDetectArea: {
				data.enforceInterface(descriptor);
				int minFaceSize = data.readInt();
				int maxFaceSize = data.readInt();
				int nearDistance = data.readInt();
				int farDistance = data.readInt();
				setDetectArea(minFaceSize, maxFaceSize, nearDistance, farDistance);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_hasSaveFeature: {
				data.enforceInterface(descriptor);
				boolean ret = hasSaveFeature();
				reply.writeNoException();
			    // Booleans travel as int 1 or 0; the Proxy turns any nonzero value back into true.
			    reply.writeInt(ret ? 1 : 0);
			    return true;
			}
			case TRANSACTION_saveFeature: {
					data.enforceInterface(descriptor);
					// createByteArray reads the length-prefixed array written by writeByteArray; a
					// null array sent by the Proxy arrives as null.
					byte[] nv21 = data.createByteArray();
					int width = data.readInt();
					int height = data.readInt();
					int format = data.readInt();
					// Any nonzero int is read as true, matching the 1/0 the Proxy writes.
					boolean checkLiveness = (data.readInt() != 0);
		        	int rstcode = saveFeature(nv21, width, height, format, checkLiveness);
		        	reply.writeNoException();
		    	    reply.writeInt(rstcode);
		    	    return true;
				}
			case TRANSACTION_compare: {
					data.enforceInterface(descriptor);
					byte[] nv21 = data.createByteArray();
					int width = data.readInt();
					int height = data.readInt();
					int format = data.readInt();
					boolean checkLiveness = (data.readInt() != 0);
					boolean recognize = (data.readInt() != 0);
					// The array is read into a new array and is never written back to the reply,
					// so changes the implementation makes to it do not reach a remote caller.
					int[] localArray = data.createIntArray();
		        	int rstcode = compare(nv21, width, height, format, checkLiveness, recognize, localArray);
		        	reply.writeNoException();
		    	    reply.writeInt(rstcode);
		    	    return true;
				}
			case TRANSACTION_setStrictMode: {
				data.enforceInterface(descriptor);
				boolean enable = (data.readInt()) != 0;
				setStrictMode(enable);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getStrictMode: {
				data.enforceInterface(descriptor);
				boolean enable = getStrictMode();
				reply.writeNoException();
				reply.writeInt(enable?1:0);
				return true;
			}
			case TRANSACTION_getBitmap: {
				data.enforceInterface(descriptor);
				byte[] bmp = getBitmap();
				reply.writeNoException();
				// writeByteArray also encodes a null result, which the Proxy's createByteArray
				// reads back as null.
				reply.writeByteArray(bmp);
				return true;
			}
			}
			// Codes not matched above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	 
		public static class Proxy implements IFaceService{
			/**
			 * Binder of the remote Stub; every transact call goes through it.
			 */
			private IBinder mRemote;
	
			public Proxy(IBinder remote) {
                mRemote = remote;
            }
			
			@Override
			public IBinder asBinder() {
				return mRemote;
			}
			public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
	        @Override
			public int init(String licence) throws RemoteException {
				// Both parcels come from the pool, and the finally block returns them even when
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int rst = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(licence);
                    // Flag 0 makes this a synchronous call: the calling thread blocks until the
                    // service's onTransact has written the reply.
                    mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    // readException rethrows any exception the service side reported, before the
                    // result is read from the reply.
                    _reply.readException();
                    rst = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return rst;
			}
	        @Override
			public void release() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // release sends only the token and reads only the exception marker; there is
                    // no result value.
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}
	        @Override
	        public void setConfig(float outOfBoundThre, float validAreaThre, float biasThre) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The three floats are written in the order the Stub reads them:
                    // outOfBoundThre, validAreaThre, biasThre.
                    _data.writeFloat(outOfBoundThre);
                    _data.writeFloat(validAreaThre);
                    _data.writeFloat(biasThre);
                    mRemote.transact(Stub.TRANSACTION_setConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}
	        @Override
			public void setDetectArea(int minFaceSize, int maxFaceSize, int nearDistance, int farDistance) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The four ints must keep this order; the Stub reads min and max face size
                    // first, then near and far distance.
                    _data.writeInt(minFaceSize);
                    _data.writeInt(maxFaceSize);
                    _data.writeInt(nearDistance);
                    _data.writeInt(farDistance);
                    mRemote.transact(Stub.TRANSACTION_setDetectArea, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}
	        @Override
	        public boolean hasSaveFeature() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result = 0;
                boolean rst = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasSaveFeature, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The int is converted after the parcels are recycled; any nonzero value means
                // true.
                rst = result != 0;
                return rst;
			}
	        @Override
			public int saveFeature(byte[] nv21, int width, int height, int format, boolean checkLiveness) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int rst = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as array, width, height, format, then the liveness flag as 1 or 0,
                    // the exact order the Stub's saveFeature case reads.
                    _data.writeByteArray(nv21);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(format);
                    _data.writeInt(checkLiveness ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_saveFeature, _data, _reply, 0);
                    _reply.readException();
                    rst = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return rst;
			}
	        @Override
			public int compare(byte[] nv21, int width, int height,int format, boolean checkLiveness, boolean recognize_flag, int[] localArray)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int rstcode;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(nv21);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(format);
                    _data.writeInt(checkLiveness ? 1 : 0);
                    // The recognize flag follows checkLiveness; swapping these two writes would
                    // swap the flags on the service side.
                    _data.writeInt(recognize_flag ? 1 : 0);
                    // The array is sent by value and the reply carries only the result code, so
                    // localArray is not updated by a cross-process call.
                    _data.writeIntArray(localArray);
                    mRemote.transact(Stub.TRANSACTION_compare, _data, _reply, 0);
                    _reply.readException();
                    rstcode = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
				return rstcode;
			}

	        @Override
			public void setStrictMode(boolean enable) throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag travels as 1 or 0; the Stub treats any nonzero value as enabled.
                    _data.writeInt(enable ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setStrictMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
			}

	        @Override
			public boolean getStrictMode() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result = 0;
                boolean rst = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStrictMode, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Mirrors hasSaveFeature: a reply int of 0 means false, anything else true.
                rst = result != 0;
                return rst;
			}
			
			@Override
			public byte[] getBitmap() throws RemoteException {
				Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] rst = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBitmap, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the service wrote a null array.
                    rst = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return rst;
			}
		 
	 }
}
}
