/*
 * Holds one record of seven fields (an int id and type, a long expire and four strings) and moves
 * it through the JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to 6,
 * and readFrom pulls the same tags back. The two methods must keep the same tag-to-field mapping,
 * or data lands in the wrong field. display and displaySimple render the same fields, in the same
 * order, as text for logs.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GongGao  extends JceStruct implements Cloneable{

	public  GongGao(){
	}
	/**
	 * Assigns all seven fields as given; passing null for a string leaves it null, so writeTo will
	 * skip that tag.
	 */
	public  GongGao(int id,String title,int type,long expire,String text,String line_uid,String line_name){
		this.id = id;
		this.title = title;
		this.type = type;
		this.expire = expire;
		this.text = text;
		this.line_uid = line_uid;
		this.line_name = line_name;
	}
	 public int id = 0;
	 public int getId(){
	     return id;
	     }
	 public void setId(int id){
	     this.id = id;
	}
	 public String title = "";
	 public String getTitle(){
	     return title;
	     }
	 public void setTitle(String title){
	     this.title = title;
	}
	 public int type = 0;
	 public int getType(){
	     return type;
	     }
	 public void setType(int type){
	     this.type = type;
	}
	 public long expire = 0L;
	 public long getExpire(){
	     return expire;
	     }
	 public void setExpire(long expire){
	     this.expire = expire;
	}
	 public String text = "";
	 public String getText(){
	     return text;
	     }
	 public void setText(String text){
	     this.text = text;
	}
	 public String line_uid = "";
	 public String getLine_uid(){
	     return line_uid;
	     }
	 public void setLine_uid(String line_uid){
	     this.line_uid = line_uid;
	}
	 public String line_name = "";
	 public String getLine_name(){
	     return line_name;
	     }
	 public void setLine_name(String line_name){
	     this.line_name = line_name;
	}
	 /**
	  * Returns false for a null argument; otherwise compares all seven fields through
	  * JceUtil.equals.
	  */
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		GongGao t = (GongGao) o;
		return (JceUtil.equals(this.id,t.id))
		&& (JceUtil.equals(this.title,t.title))
		&& (JceUtil.equals(this.type,t.type))
		&& (JceUtil.equals(this.expire,t.expire))
		&& (JceUtil.equals(this.text,t.text))
		&& (JceUtil.equals(this.line_uid,t.line_uid))
		&& (JceUtil.equals(this.line_name,t.line_name));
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
	     return "poicommon.GongGao";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.GongGao";
	     }
	 /**
	  * Numeric fields are always written; string fields are written only when non-null, so a null
	  * title, for example, leaves tag 1 out of the stream.
	  */
	 public void writeTo(JceOutputStream _os){
		_os.write(id,0); 
		if(null != title){
			_os.write(title,1); 
		}
		_os.write(type,2);
		_os.write(expire,3);
		if(null != text){
			_os.write(text,4); 
		}
		if(null != line_uid){
			_os.write(line_uid,5); 
		}
		if(null != line_name){
			_os.write(line_name,6); 
		}
		}
	 /**
	  * No tag is required, and each numeric read passes the field's current value as the fallback
	  * for an absent tag. The string reads take no fallback and simply replace the field with what
	  * readString returns.
	  */
	 public void readFrom(JceInputStream _is){
	     id = _is.read(id,0, false);
		title  = _is.readString(1, false);
		type = _is.read(type,2, false);
		expire = _is.read(expire,3, false);
		text  = _is.readString(4, false);
		line_uid  = _is.readString(5, false);
		line_name  = _is.readString(6, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(id,"id");
	 _ds.display(title,"title");
	 _ds.display(type,"type");
	 _ds.display(expire,"expire");
	 _ds.display(text,"text");
	 _ds.display(line_uid,"line_uid");
	 _ds.display(line_name,"line_name");
	 }
	 /**
	  * Passes true for every field but the last, so a separator follows each value except
	  * line_name.
	  */
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(id,true);
	 _ds.displaySimple(title,true);
	 _ds.displaySimple(type,true);
	 _ds.displaySimple(expire,true);
	 _ds.displaySimple(text,true);
	 _ds.displaySimple(line_uid,true);
	 _ds.displaySimple(line_name,false);
	 }
}
