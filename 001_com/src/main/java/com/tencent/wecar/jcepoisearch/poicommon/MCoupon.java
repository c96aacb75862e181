/*
 * Pairs a short num with a String title and carries them through JCE as tags 0 and 1. It has
 * matching writeTo and readFrom methods plus text renderings for logs.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MCoupon  extends JceStruct implements Cloneable{

	public  MCoupon(){
	}
	public  MCoupon(short num,String title){
		this.num = num;
		this.title = title;
	}
	 public short num = 0;
	 public short getNum(){
	     return num;
	     }
	 public void setNum(short num){
	     this.num = num;
	}
	 public String title = "";
	 public String getTitle(){
	     return title;
	     }
	 public void setTitle(String title){
	     this.title = title;
	}
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		MCoupon t = (MCoupon) o;
		return (JceUtil.equals(this.num,t.num))
		&& (JceUtil.equals(this.title,t.title));
		}
	 public int hashCode(){
		 try{
		 throw new Exception("Need define key first!");	
		}catch (Exception ex){
		 ex.printStackTrace();
		}
		return 0;
		}
	 /**
	  * The catch cannot trigger because MCoupon implements Cloneable; the assert documents that
	  * branch as unreachable.
	  */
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
	     return "poicommon.MCoupon";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.MCoupon";
	     }
	 /**
	  * num is always written, and title only when non-null, so a null title leaves the stream with
	  * tag 0 alone.
	  */
	 public void writeTo(JceOutputStream _os){
		_os.write(num,0); 
		if(null != title){
			_os.write(title,1); 
		}
		}
	 /**
	  * num falls back to its current value when tag 0 is absent, since the tag is not required;
	  * title is replaced by readString's result.
	  */
	 public void readFrom(JceInputStream _is){
	     num = _is.read(num,0, false);
		title  = _is.readString(1, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(num,"num");
	 _ds.display(title,"title");
	 }
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(num,true);
	 _ds.displaySimple(title,false);
	 }
}
