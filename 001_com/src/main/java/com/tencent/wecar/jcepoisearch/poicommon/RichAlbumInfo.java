/*
 * Wraps a single pic_url string for the JCE tagged format under tag 0, with text renderings of
 * that one field.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RichAlbumInfo  extends JceStruct implements Cloneable{

	public  RichAlbumInfo(){
	}
	public  RichAlbumInfo(String pic_url){
		this.pic_url = pic_url;
	}
	 /**
	  * Defaults to the empty string; setting it to null makes writeTo emit nothing at all.
	  */
	 public String pic_url = "";
	 public String getPic_url(){
	     return pic_url;
	     }
	 public void setPic_url(String pic_url){
	     this.pic_url = pic_url;
	}
	 /**
	  * Equality rests on pic_url alone, compared through JceUtil.equals; null yields false.
	  */
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		RichAlbumInfo t = (RichAlbumInfo) o;
		return (JceUtil.equals(this.pic_url,t.pic_url));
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
	     return "poicommon.RichAlbumInfo";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.RichAlbumInfo";
	     }
	 public void writeTo(JceOutputStream _os){
		if(null != pic_url){
			_os.write(pic_url,0); 
		}
		}
	 /**
	  * readString gets no fallback here, so pic_url is overwritten by whatever the stream yields
	  * for tag 0.
	  */
	 public void readFrom(JceInputStream _is){
	     pic_url  = _is.readString(0, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(pic_url,"pic_url");
	 }
	 /**
	  * Passes false because pic_url is the only and therefore last value, so no separator follows
	  * it.
	  */
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(pic_url,false);
	 }
}
