/*
 * Bundles a nested NewRich struct, a list of Point values and a chengmi_info string for the JCE
 * tagged format under tags 0, 1 and 2. readFrom relies on the two static templates to decode the
 * nested struct and the list elements. writeTo skips whichever fields are null, and display and
 * displaySimple print the three fields in tag order.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NewRichInfo  extends JceStruct implements Cloneable{

	/**
	 * Template instances passed to read: cache_rich tells the decoder which struct type tag 0
	 * holds, and cache_area's single default Point gives the list its element type.
	 */
	static NewRich cache_rich = new NewRich();
	static ArrayList<Point> cache_area = new ArrayList();
	static{
		Point tmp0 = new Point();
		cache_area.add(tmp0);
	}
	public  NewRichInfo(){
	}
	public  NewRichInfo(NewRich rich,ArrayList<Point> area,String chengmi_info){
		this.rich = rich;
		this.area = area;
		this.chengmi_info = chengmi_info;
	}
	 /**
	  * rich and area start null, so a default-constructed instance writes only chengmi_info.
	  */
	 public NewRich rich;
	 public NewRich getRich(){
	     return rich;
	     }
	 public void setRich(NewRich rich){
	     this.rich = rich;
	}
	 public ArrayList<Point> area;
	 public ArrayList<Point> getArea(){
	     return area;
	     }
	 public void setArea(ArrayList<Point> area){
	     this.area = area;
	}
	 public String chengmi_info = "";
	 public String getChengmi_info(){
	     return chengmi_info;
	     }
	 public void setChengmi_info(String chengmi_info){
	     this.chengmi_info = chengmi_info;
	}
	 public boolean equals(Object o){
		 if(o == null){
		 return false;
		}
		NewRichInfo t = (NewRichInfo) o;
		return (JceUtil.equals(this.rich,t.rich))
		&& (JceUtil.equals(this.area,t.area))
		&& (JceUtil.equals(this.chengmi_info,t.chengmi_info));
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
	     return "poicommon.NewRichInfo";
	     }
	 public String fullClassName(){
	     return "com.tencent.wecar.jcepoisearch.poicommon.NewRichInfo";
	     }
	 public void writeTo(JceOutputStream _os){
		if(null != rich){
			_os.write(rich,0); 
		}
		if(null != area){
			_os.write(area,1); 
		}
		if(null != chengmi_info){
			_os.write(chengmi_info,2); 
		}
		}
	 /**
	  * The casts rely on read returning values shaped like the templates: a NewRich for tag 0 and
	  * a list of Point for tag 1.
	  */
	 public void readFrom(JceInputStream _is){
	     rich = (NewRich) _is.read(cache_rich,0, false);
		area = (ArrayList<Point>)_is.read(cache_area,1, false);
		chengmi_info  = _is.readString(2, false);
		}
	 public void display(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.display(rich,"rich");
	 _ds.display(area,"area");
	 _ds.display(chengmi_info,"chengmi_info");
	 }
	 public void displaySimple(StringBuilder _os,int _level){
	 JceDisplayer _ds=new JceDisplayer(_os,_level); 
	 _ds.displaySimple(rich,true);
	 _ds.displaySimple(area,true);
	 _ds.displaySimple(chengmi_info,false);
	 }
}
