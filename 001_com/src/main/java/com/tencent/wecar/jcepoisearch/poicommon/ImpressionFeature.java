/*
 * Wraps a single list of strings for the JCE tagged format, written and read under tag 0.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ImpressionFeature  extends JceStruct implements Cloneable{

	/**
	 * Template handed to read so the decoder knows the list holds strings; its one empty-string
	 * element exists to carry that element type.
	 */
	static ArrayList<String> cache_feature = new ArrayList();
	static{
		cache_feature.add("");
	}
	public  ImpressionFeature(){
	}
	public  ImpressionFeature(ArrayList<String> feature){
		this.feature = feature;
	}
	 /**
	  * Starts null, unlike the string fields of the sibling structs; writeTo skips tag 0 while it
	  * is null.
	  */
	 public ArrayList<String> feature;
	 public ArrayList<String> getFeature(){
	     return feature;
	     }
	 public void setFeature(ArrayList<String> feature){
	     this.feature = feature;
	}
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		ImpressionFeature t = (ImpressionFeature) o;
		return (JceUtil.equals(this.feature,t.feature));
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
	  * super.clone cannot throw here because the class implements Cloneable, so the assert marks a
	  * branch that is never taken.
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
	     return "poicommon.ImpressionFeature";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.ImpressionFeature";
	     }
	 public void writeTo(JceOutputStream _os){
		if(null != feature){
			_os.write(feature,0); 
		}
		}
	 /**
	  * Replaces feature with whatever the stream yields for tag 0, cast back to a string list; tag
	  * 0 is not required.
	  */
	 public void readFrom(JceInputStream _is){
	     feature = (ArrayList<String>)_is.read(cache_feature,0, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(feature,"feature");
	 }
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(feature,false);
	 }
}
