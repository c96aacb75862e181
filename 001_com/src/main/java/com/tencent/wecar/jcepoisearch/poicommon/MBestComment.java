/*
 * Holds three string fields, a comment's time, content and user, and serializes them with JCE
 * under tags 0, 1 and 2. All three default to empty strings, but any may be set to null, in which
 * case writeTo omits its tag. readFrom reads the same tags back, and both display methods print
 * the fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MBestComment  extends JceStruct implements Cloneable{

	public  MBestComment(){
	}
	public  MBestComment(String comment_time,String comment_content,String comment_user){
		this.comment_time = comment_time;
		this.comment_content = comment_content;
		this.comment_user = comment_user;
	}
	 public String comment_time = "";
	 public String getComment_time(){
	     return comment_time;
	     }
	 public void setComment_time(String comment_time){
	     this.comment_time = comment_time;
	}
	 public String comment_content = "";
	 public String getComment_content(){
	     return comment_content;
	     }
	 public void setComment_content(String comment_content){
	     this.comment_content = comment_content;
	}
	 public String comment_user = "";
	 public String getComment_user(){
	     return comment_user;
	     }
	 public void setComment_user(String comment_user){
	     this.comment_user = comment_user;
	}
	 /**
	  * Returns false for null; otherwise the result is true only when all three strings match
	  * under JceUtil.equals.
	  */
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		MBestComment t = (MBestComment) o;
		return (JceUtil.equals(this.comment_time,t.comment_time))
		&& (JceUtil.equals(this.comment_content,t.comment_content))
		&& (JceUtil.equals(this.comment_user,t.comment_user));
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
	     return "poicommon.MBestComment";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.MBestComment";
	     }
	 /**
	  * Each field is guarded by a null check, so an instance whose three fields are all null
	  * writes nothing.
	  */
	 public void writeTo(JceOutputStream _os){
		if(null != comment_time){
			_os.write(comment_time,0); 
		}
		if(null != comment_content){
			_os.write(comment_content,1); 
		}
		if(null != comment_user){
			_os.write(comment_user,2); 
		}
		}
	 /**
	  * The three readString calls carry no fallback, so each field is replaced by what the stream
	  * yields for its tag rather than keeping its prior value.
	  */
	 public void readFrom(JceInputStream _is){
	     comment_time  = _is.readString(0, false);
		comment_content  = _is.readString(1, false);
		comment_user  = _is.readString(2, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(comment_time,"comment_time");
	 _ds.display(comment_content,"comment_content");
	 _ds.display(comment_user,"comment_user");
	 }
	 /**
	  * Passes true after the first two values and false after comment_user, so separators appear
	  * only between values.
	  */
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(comment_time,true);
	 _ds.displaySimple(comment_content,true);
	 _ds.displaySimple(comment_user,false);
	 }
}
