/*
 * Carries four shorts (type, error, total, mum), two ints (time, error_int) and a request_id
 * string through the JCE tagged binary format under tags 0 to 6. writeTo and readFrom share that
 * tag order, and display and displaySimple print the fields in the same order. Any new field needs
 * a fresh tag in all four methods.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Info  extends JceStruct implements Cloneable{

	public  Info(){
	}
	/**
	 * Sets every field from the arguments in the order they are later tagged, type at tag 0
	 * through request_id at tag 6.
	 */
	public  Info(short type,short error,int time,short total,short mum,int error_int,String request_id){
		this.type = type;
		this.error = error;
		this.time = time;
		this.total = total;
		this.mum = mum;
		this.error_int = error_int;
		this.request_id = request_id;
	}
	 public short type = 0;
	 public short getType(){
	     return type;
	     }
	 public void setType(short type){
	     this.type = type;
	}
	 public short error = 0;
	 public short getError(){
	     return error;
	     }
	 public void setError(short error){
	     this.error = error;
	}
	 public int time = 0;
	 public int getTime(){
	     return time;
	     }
	 public void setTime(int time){
	     this.time = time;
	}
	 public short total = 0;
	 public short getTotal(){
	     return total;
	     }
	 public void setTotal(short total){
	     this.total = total;
	}
	 public short mum = 0;
	 public short getMum(){
	     return mum;
	     }
	 public void setMum(short mum){
	     this.mum = mum;
	}
	 public int error_int = 0;
	 public int getError_int(){
	     return error_int;
	     }
	 public void setError_int(int error_int){
	     this.error_int = error_int;
	}
	 public String request_id = "";
	 public String getRequest_id(){
	     return request_id;
	     }
	 public void setRequest_id(String request_id){
	     this.request_id = request_id;
	}
	 /**
	  * Compares field by field via JceUtil.equals; a null argument yields false.
	  */
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		Info t = (Info) o;
		return (JceUtil.equals(this.type,t.type))
		&& (JceUtil.equals(this.error,t.error))
		&& (JceUtil.equals(this.time,t.time))
		&& (JceUtil.equals(this.total,t.total))
		&& (JceUtil.equals(this.mum,t.mum))
		&& (JceUtil.equals(this.error_int,t.error_int))
		&& (JceUtil.equals(this.request_id,t.request_id));
		}
	 public int hashCode(){
		 try{
		 throw new Exception("Need define key first!");	
		}catch (Exception ex){
		 ex.printStackTrace();
		}
		return 0;
		}
	 public Object clone(){
		 Object o = null;
		try{
			o = super.clone();
		}catch (CloneNotSupportedException ex){
		assert false;
		}
		return o;
	}

	 public String className(){
	     return "poicommon.Info";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.Info";
	     }
	 /**
	  * The six numeric fields go out unconditionally; request_id is written only when non-null, so
	  * a null value means tag 6 is simply absent.
	  */
	 public void writeTo(JceOutputStream _os){
		_os.write(type,0); 
		_os.write(error,1);
		_os.write(time,2);
		_os.write(total,3);
		_os.write(mum,4);
		_os.write(error_int,5);
		if(null != request_id){
			_os.write(request_id,6); 
		}
		}
	 /**
	  * No tag is required. If, say, tag 3 is missing, total keeps its value from before the call,
	  * because that value is passed as the fallback.
	  */
	 public void readFrom(JceInputStream _is){
	     type = _is.read(type,0, false);
		error = _is.read(error,1, false);
		time = _is.read(time,2, false);
		total = _is.read(total,3, false);
		mum = _is.read(mum,4, false);
		error_int = _is.read(error_int,5, false);
		// Unlike the numeric reads, this call gets no fallback, so request_id takes whatever
		// readString returns for tag 6.
		request_id  = _is.readString(6, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(type,"type");
	 _ds.display(error,"error");
	 _ds.display(time,"time");
	 _ds.display(total,"total");
	 _ds.display(mum,"mum");
	 _ds.display(error_int,"error_int");
	 _ds.display(request_id,"request_id");
	 }
	 /**
	  * Only the final request_id call passes false, so no separator trails the last value.
	  */
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(type,true);
	 _ds.displaySimple(error,true);
	 _ds.displaySimple(time,true);
	 _ds.displaySimple(total,true);
	 _ds.displaySimple(mum,true);
	 _ds.displaySimple(error_int,true);
	 _ds.displaySimple(request_id,false);
	 }
}
