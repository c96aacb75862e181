/*
 * Holds one charging station's record as twenty-four fields, twenty-three strings plus a list of
 * stEquipmentInfos, and converts it to and from the JCE tagged binary form. writeTo emits each
 * non-null field under a fixed tag from 0 to 23 in declaration order, and readFrom asks for the
 * same tags back in that order. The nested list is decoded with the static cache_EquipmentInfos
 * list as its template. display and displaySimple render the same fields, in the same order, into
 * a StringBuilder. The tag numbers in writeTo and readFrom must stay in step, since they are the
 * only link between a field and its bytes.
 */
package com.tencent.wecar.jcepoisearch.WecarRichCommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Instances are mutable holders. The public fields, the getters and setters and the full
 * constructor all touch the same state, and nothing here checks or locks it.
 */
public final class CarChargeInfo extends JceStruct implements Cloneable{
	/**
	 * A template list, filled once in the static block. Java erases generics, so the reader cannot
	 * learn the element type from the field declaration; readFrom passes this list, which holds
	 * one sample element, for tag 6.
	 */
	static ArrayList<stEquipmentInfos> cache_EquipmentInfos;

	/**
	 * String fields default to the empty string, so a new instance writes every string tag. Only a
	 * field later set to null is left out of writeTo.
	 */
	public String Address = "";

	public String AreaCode = "";

	public String BusineHours = "";

	public String Construction = "";

	public String CountryCode = "";

	public String ElectricityFee = "";

	/**
	 * Starts null, unlike the strings, so tag 6 is absent from the output until a list is set.
	 */
	public ArrayList<stEquipmentInfos> EquipmentInfos = null;

	public String EquipmentOwnerID = "";

	public String OperatorID = "";

	public String ParkFee = "";

	public String ParkInfo = "";

	public String ParkNums = "";

	public String Payment = "";

	public String Remark = "";

	public String ServiceFee = "";

	public String ServiceTel = "";

	public String StationID = "";

	public String StationLat = "";

	public String StationLng = "";

	public String StationName = "";

	public String StationStatus = "";

	public String StationTel = "";

	public String StationType = "";

	public String SupportOrder = "";

	static {
		// Built once when the class loads. Every readFrom call passes this same list for tag 6.
		cache_EquipmentInfos = new ArrayList<stEquipmentInfos>();
		stEquipmentInfos tmp0 = new stEquipmentInfos();
		cache_EquipmentInfos.add(tmp0);
	}
   
    /**
     * Fixed names for this struct. The short one carries the module prefix and the long one the
     * Java package.
     */
    public String className() {
        return "WecarRichCommon.CarChargeInfo";
    }
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.WecarRichCommon.CarChargeInfo";
    }
    
	/**
	 * Leaves the declared defaults in place: empty strings and a null list.
	 */
	public CarChargeInfo() {
	}

	/**
	 * Stores each argument as given, null included. The caller's list object itself is kept, so
	 * later changes to that list show through this instance.
	 */
	public CarChargeInfo(String Address, String AreaCode, String BusineHours, String Construction,
			String CountryCode, String ElectricityFee, ArrayList<stEquipmentInfos> EquipmentInfos,
			String EquipmentOwnerID, String OperatorID, String ParkFee, String ParkInfo, String ParkNums,
			String Payment, String Remark, String ServiceFee, String ServiceTel, String StationID,
			String StationLat, String StationLng, String StationName, String StationStatus, String StationTel,
			String StationType, String SupportOrder) {
		this.Address = Address;
		this.AreaCode = AreaCode;
		this.BusineHours = BusineHours;
		this.Construction = Construction;
		this.CountryCode = CountryCode;
		this.ElectricityFee = ElectricityFee;
		this.EquipmentInfos = EquipmentInfos;
		this.EquipmentOwnerID = EquipmentOwnerID;
		this.OperatorID = OperatorID;
		this.ParkFee = ParkFee;
		this.ParkInfo = ParkInfo;
		this.ParkNums = ParkNums;
		this.Payment = Payment;
		this.Remark = Remark;
		this.ServiceFee = ServiceFee;
		this.ServiceTel = ServiceTel;
		this.StationID = StationID;
		this.StationLat = StationLat;
		this.StationLng = StationLng;
		this.StationName = StationName;
		this.StationStatus = StationStatus;
		this.StationTel = StationTel;
		this.StationType = StationType;
		this.SupportOrder = SupportOrder;
	}

	/**
	 * The accessors below read and write the fields directly, with no checks. Setting a string to
	 * null drops its tag from writeTo.
	 */
	public String getAddress() {
		return this.Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getAreaCode() {
		return this.AreaCode;
	}

	public void setAreaCode(String AreaCode) {
		this.AreaCode = AreaCode;
	}

	public String getBusineHours() {
		return this.BusineHours;
	}

	public void setBusineHours(String BusineHours) {
		this.BusineHours = BusineHours;
	}

	public String getConstruction() {
		return this.Construction;
	}

	public void setConstruction(String Construction) {
		this.Construction = Construction;
	}

	public String getCountryCode() {
		return this.CountryCode;
	}

	public void setCountryCode(String CountryCode) {
		this.CountryCode = CountryCode;
	}

	public String getElectricityFee() {
		return this.ElectricityFee;
	}

	public void setElectricityFee(String ElectricityFee) {
		this.ElectricityFee = ElectricityFee;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this struct's contents and
	 * what writeTo emits.
	 */
	public ArrayList<stEquipmentInfos> getEquipmentInfos() {
		return this.EquipmentInfos;
	}

	public void setEquipmentInfos(ArrayList<stEquipmentInfos> EquipmentInfos) {
		this.EquipmentInfos = EquipmentInfos;
	}

	public String getEquipmentOwnerID() {
		return this.EquipmentOwnerID;
	}

	public void setEquipmentOwnerID(String EquipmentOwnerID) {
		this.EquipmentOwnerID = EquipmentOwnerID;
	}

	public String getOperatorID() {
		return this.OperatorID;
	}

	public void setOperatorID(String OperatorID) {
		this.OperatorID = OperatorID;
	}

	public String getParkFee() {
		return this.ParkFee;
	}

	public void setParkFee(String ParkFee) {
		this.ParkFee = ParkFee;
	}

	public String getParkInfo() {
		return this.ParkInfo;
	}

	public void setParkInfo(String ParkInfo) {
		this.ParkInfo = ParkInfo;
	}

	public String getParkNums() {
		return this.ParkNums;
	}

	public void setParkNums(String ParkNums) {
		this.ParkNums = ParkNums;
	}

	public String getPayment() {
		return this.Payment;
	}

	public void setPayment(String Payment) {
		this.Payment = Payment;
	}

	public String getRemark() {
		return this.Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public String getServiceFee() {
		return this.ServiceFee;
	}

	public void setServiceFee(String ServiceFee) {
		this.ServiceFee = ServiceFee;
	}

	public String getServiceTel() {
		return this.ServiceTel;
	}

	public void setServiceTel(String ServiceTel) {
		this.ServiceTel = ServiceTel;
	}

	public String getStationID() {
		return this.StationID;
	}

	public void setStationID(String StationID) {
		this.StationID = StationID;
	}

	public String getStationLat() {
		return this.StationLat;
	}

	public void setStationLat(String StationLat) {
		this.StationLat = StationLat;
	}

	public String getStationLng() {
		return this.StationLng;
	}

	public void setStationLng(String StationLng) {
		this.StationLng = StationLng;
	}

	public String getStationName() {
		return this.StationName;
	}

	public void setStationName(String StationName) {
		this.StationName = StationName;
	}

	public String getStationStatus() {
		return this.StationStatus;
	}

	public void setStationStatus(String StationStatus) {
		this.StationStatus = StationStatus;
	}

	public String getStationTel() {
		return this.StationTel;
	}

	public void setStationTel(String StationTel) {
		this.StationTel = StationTel;
	}

	public String getStationType() {
		return this.StationType;
	}

	public void setStationType(String StationType) {
		this.StationType = StationType;
	}

	public String getSupportOrder() {
		return this.SupportOrder;
	}

	public void setSupportOrder(String SupportOrder) {
		this.SupportOrder = SupportOrder;
	}

	/**
	 * Compares all twenty-four fields pair by pair through JceUtil.equals and stops at the first
	 * mismatch. The chain follows the field declarations.
	 */
	public boolean equals(Object o) {
		// A null argument is never equal.
		if (o == null) {
			return false;
		}
		CarChargeInfo t = (CarChargeInfo) o;
		return (JceUtil.equals(this.Address, t.Address))
				&& (JceUtil.equals(this.AreaCode, t.AreaCode))
				&& (JceUtil.equals(this.BusineHours, t.BusineHours))
				&& (JceUtil.equals(this.Construction, t.Construction))
				&& (JceUtil.equals(this.CountryCode, t.CountryCode))
				&& (JceUtil.equals(this.ElectricityFee, t.ElectricityFee))
				&& (JceUtil.equals(this.EquipmentInfos, t.EquipmentInfos))
				&& (JceUtil.equals(this.EquipmentOwnerID, t.EquipmentOwnerID))
				&& (JceUtil.equals(this.OperatorID, t.OperatorID))
				&& (JceUtil.equals(this.ParkFee, t.ParkFee))
				&& (JceUtil.equals(this.ParkInfo, t.ParkInfo))
				&& (JceUtil.equals(this.ParkNums, t.ParkNums))
				&& (JceUtil.equals(this.Payment, t.Payment))
				&& (JceUtil.equals(this.Remark, t.Remark))
				&& (JceUtil.equals(this.ServiceFee, t.ServiceFee))
				&& (JceUtil.equals(this.ServiceTel, t.ServiceTel))
				&& (JceUtil.equals(this.StationID, t.StationID))
				&& (JceUtil.equals(this.StationLat, t.StationLat))
				&& (JceUtil.equals(this.StationLng, t.StationLng))
				&& (JceUtil.equals(this.StationName, t.StationName))
				&& (JceUtil.equals(this.StationStatus, t.StationStatus))
				&& (JceUtil.equals(this.StationTel, t.StationTel))
				&& (JceUtil.equals(this.StationType, t.StationType))
				&& (JceUtil.equals(this.SupportOrder, t.SupportOrder));
	}

	/**
	 * Every instance hashes to 0, so equal objects always share a hash. Each call also prints a
	 * stack trace to standard error.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Delegates to super.clone. Nothing in this method copies EquipmentInfos.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			// The class implements Cloneable. If this branch runs with assertions disabled, the
			// method returns null.
			assert (false);
		}
		return o;
	}

	/**
	 * Each null field is skipped, so an absent tag means "no value" on the wire. Tags go out in
	 * ascending order from 0 to 23, the same order readFrom asks for them, and renumbering any of
	 * them changes the encoding the peer decodes.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.Address != null) {
			_os.write(this.Address, 0);
		}
		if (this.AreaCode != null) {
			_os.write(this.AreaCode, 1);
		}
		if (this.BusineHours != null) {
			_os.write(this.BusineHours, 2);
		}
		if (this.Construction != null) {
			_os.write(this.Construction, 3);
		}
		if (this.CountryCode != null) {
			_os.write(this.CountryCode, 4);
		}
		if (this.ElectricityFee != null) {
			_os.write(this.ElectricityFee, 5);
		}
		if (this.EquipmentInfos != null) {
			// The whole list is written under the single tag 6.
			_os.write(this.EquipmentInfos, 6);
		}
		if (this.EquipmentOwnerID != null) {
			_os.write(this.EquipmentOwnerID, 7);
		}
		if (this.OperatorID != null) {
			_os.write(this.OperatorID, 8);
		}
		if (this.ParkFee != null) {
			_os.write(this.ParkFee, 9);
		}
		if (this.ParkInfo != null) {
			_os.write(this.ParkInfo, 10);
		}
		if (this.ParkNums != null) {
			_os.write(this.ParkNums, 11);
		}
		if (this.Payment != null) {
			_os.write(this.Payment, 12);
		}
		if (this.Remark != null) {
			_os.write(this.Remark, 13);
		}
		if (this.ServiceFee != null) {
			_os.write(this.ServiceFee, 14);
		}
		if (this.ServiceTel != null) {
			_os.write(this.ServiceTel, 15);
		}
		if (this.StationID != null) {
			_os.write(this.StationID, 16);
		}
		if (this.StationLat != null) {
			_os.write(this.StationLat, 17);
		}
		if (this.StationLng != null) {
			_os.write(this.StationLng, 18);
		}
		if (this.StationName != null) {
			_os.write(this.StationName, 19);
		}
		if (this.StationStatus != null) {
			_os.write(this.StationStatus, 20);
		}
		if (this.StationTel != null) {
			_os.write(this.StationTel, 21);
		}
		if (this.StationType != null) {
			_os.write(this.StationType, 22);
		}
		// SupportOrder closes the tag range at 23. A new field would need the next free tag, 24,
		// and a matching read at the end of readFrom.
		if (this.SupportOrder != null)
			_os.write(this.SupportOrder, 23);
	}

	/**
	 * Overwrites every field from the stream. Each tag is read as optional (false), so a field
	 * whose tag is missing takes whatever the stream yields for an absent tag in place of its
	 * empty-string default.
	 */
	public void readFrom(JceInputStream _is) {
		this.Address = _is.readString(0, false);
		this.AreaCode = _is.readString(1, false);
		this.BusineHours = _is.readString(2, false);
		this.Construction = _is.readString(3, false);
		this.CountryCode = _is.readString(4, false);
		this.ElectricityFee = _is.readString(5, false);
		// Passing cache_EquipmentInfos gives the decoder its element prototype, and the result is
		// cast back to the field's list type.
		this.EquipmentInfos = ((ArrayList<stEquipmentInfos>)_is.read(cache_EquipmentInfos, 6, false));
		this.EquipmentOwnerID = _is.readString(7, false);
		this.OperatorID = _is.readString(8, false);
		this.ParkFee = _is.readString(9, false);
		this.ParkInfo = _is.readString(10, false);
		this.ParkNums = _is.readString(11, false);
		this.Payment = _is.readString(12, false);
		this.Remark = _is.readString(13, false);
		this.ServiceFee = _is.readString(14, false);
		this.ServiceTel = _is.readString(15, false);
		this.StationID = _is.readString(16, false);
		this.StationLat = _is.readString(17, false);
		this.StationLng = _is.readString(18, false);
		this.StationName = _is.readString(19, false);
		this.StationStatus = _is.readString(20, false);
		this.StationTel = _is.readString(21, false);
		this.StationType = _is.readString(22, false);
		this.SupportOrder = _is.readString(23, false);
	}

	/**
	 * Appends each field under its own name through one JceDisplayer built with the given _level.
	 * The order matches the tag order.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.Address, "Address");
		_ds.display(this.AreaCode, "AreaCode");
		_ds.display(this.BusineHours, "BusineHours");
		_ds.display(this.Construction, "Construction");
		_ds.display(this.CountryCode, "CountryCode");
		_ds.display(this.ElectricityFee, "ElectricityFee");
		_ds.display(this.EquipmentInfos, "EquipmentInfos");
		_ds.display(this.EquipmentOwnerID, "EquipmentOwnerID");
		_ds.display(this.OperatorID, "OperatorID");
		_ds.display(this.ParkFee, "ParkFee");
		_ds.display(this.ParkInfo, "ParkInfo");
		_ds.display(this.ParkNums, "ParkNums");
		_ds.display(this.Payment, "Payment");
		_ds.display(this.Remark, "Remark");
		_ds.display(this.ServiceFee, "ServiceFee");
		_ds.display(this.ServiceTel, "ServiceTel");
		_ds.display(this.StationID, "StationID");
		_ds.display(this.StationLat, "StationLat");
		_ds.display(this.StationLng, "StationLng");
		_ds.display(this.StationName, "StationName");
		_ds.display(this.StationStatus, "StationStatus");
		_ds.display(this.StationTel, "StationTel");
		_ds.display(this.StationType, "StationType");
		_ds.display(this.SupportOrder, "SupportOrder");
	}

	/**
	 * Uses the same field order as display, without names. Every call passes true except the last,
	 * so a field added after SupportOrder must take false and SupportOrder must switch to true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.Address, true);
		_ds.displaySimple(this.AreaCode, true);
		_ds.displaySimple(this.BusineHours, true);
		_ds.displaySimple(this.Construction, true);
		_ds.displaySimple(this.CountryCode, true);
		_ds.displaySimple(this.ElectricityFee, true);
		_ds.displaySimple(this.EquipmentInfos, true);
		_ds.displaySimple(this.EquipmentOwnerID, true);
		_ds.displaySimple(this.OperatorID, true);
		_ds.displaySimple(this.ParkFee, true);
		_ds.displaySimple(this.ParkInfo, true);
		_ds.displaySimple(this.ParkNums, true);
		_ds.displaySimple(this.Payment, true);
		_ds.displaySimple(this.Remark, true);
		_ds.displaySimple(this.ServiceFee, true);
		_ds.displaySimple(this.ServiceTel, true);
		_ds.displaySimple(this.StationID, true);
		_ds.displaySimple(this.StationLat, true);
		_ds.displaySimple(this.StationLng, true);
		_ds.displaySimple(this.StationName, true);
		_ds.displaySimple(this.StationStatus, true);
		_ds.displaySimple(this.StationTel, true);
		_ds.displaySimple(this.StationType, true);
		_ds.displaySimple(this.SupportOrder, false);
	}
}
