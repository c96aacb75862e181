/*
 * Holds an int longitude and latitude pair and encodes it with JCE as tags 0 and 1; NewRichInfo
 * builds its area list from these.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Point  extends JceStruct implements Cloneable{

	public  Point(){
	}
	public  Point(int longitude,int latitude){
		this.longitude = longitude;
		this.latitude = latitude;
	}
	 public int longitude = 0;
	 public int getLongitude(){
	     return longitude;
	     }
	 public void setLongitude(int longitude){
	     this.longitude = longitude;
	}
	 public int latitude = 0;
	 public int getLatitude(){
	     return latitude;
	     }
	 public void setLatitude(int latitude){
	     this.latitude = latitude;
	}
	 /**
	  * Two points are equal when both coordinates match; a null argument returns false.
	  */
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		Point t = (Point) o;
		return (JceUtil.equals(this.longitude,t.longitude))
		&& (JceUtil.equals(this.latitude,t.latitude));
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
	     return "poicommon.Point";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.Point";
	     }
	 /**
	  * Both ints are always written, so even a default Point of (0, 0) puts tags 0 and 1 on the
	  * stream.
	  */
	 public void writeTo(JceOutputStream _os){
		_os.write(longitude,0); 
		_os.write(latitude,1);
		}
	 /**
	  * Each read passes the current coordinate as the fallback, so a stream holding only tag 0
	  * updates longitude and leaves latitude unchanged.
	  */
	 public void readFrom(JceInputStream _is){
	     longitude = _is.read(longitude,0, false);
		latitude = _is.read(latitude,1, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(longitude,"longitude");
	 _ds.display(latitude,"latitude");
	 }
	 /**
	  * Writes longitude then latitude, with a separator only between them.
	  */
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(longitude,true);
	 _ds.displaySimple(latitude,false);
	 }
}
