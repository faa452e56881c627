/*
 * Describes one pharmacy store in a chain list. It holds counts of herbal pieces, patent medicines
 * and western medicines, the store name and id, and a list of dose options. Each dose option
 * carries a dose count, an expected production time, a tip text and a decoction fee. Both the item
 * and DoseOption implement Serializable, so an item can go through Java serialization as long as
 * the stored dose list is itself serializable.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;
import java.util.List;

/**
 * 处方连锁店铺item
 */
public class StoreListItem implements Serializable {
	/**
	 * The counts are ints that read 0 until set, so a store with no data and a store with zero
	 * items look the same.
	 */
	private int chineseHerbsTotal; //饮片数量
	private int chinesePatentMedicineTotal; //中成药数量
	/**
	 * Null until setDose runs; it is stored and returned by reference.
	 */
	private List<DoseOption> dose; //服数&煎法
	private String intro;
	private String label; //药房名称
	private String shopId; //药房id
	private String value;
	private String telneRexNO;
	private int westernMedicineTotal; //西药数量

	public int getChineseHerbsTotal() {
		return chineseHerbsTotal;
	}

	public int getChinesePatentMedicineTotal() {
		return chinesePatentMedicineTotal;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller change this item.
	 */
	public List<DoseOption> getDose() {
		return dose;
	}

	public String getIntro() {
		return intro;
	}

	public String getLabel() {
		return label;
	}

	public String getShopId() {
		return shopId;
	}

	public String getValue() {
		return value;
	}

	public String getTelneRexNO() {
		return telneRexNO;
	}

	public int getWesternMedicineTotal() {
		return westernMedicineTotal;
	}

	public void setChineseHerbsTotal(int chineseHerbsTotal) {
		this.chineseHerbsTotal = chineseHerbsTotal;
	}

	public void setChinesePatentMedicineTotal(int chinesePatentMedicineTotal) {
		this.chinesePatentMedicineTotal = chinesePatentMedicineTotal;
	}

	public void setDose(List<DoseOption> dose) {
		this.dose = dose;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setTelneRexNO(String telneRexNO) {
		this.telneRexNO = telneRexNO;
	}

	public void setWesternMedicineTotal(int westernMedicineTotal) {
		this.westernMedicineTotal = westernMedicineTotal;
	}


	public static class DoseOption implements Serializable {
		private String label;
		/**
		 * Boxed Long, so the fee can be null; assigning it to a long unboxes and throws
		 * NullPointerException when it is missing.
		 */
		private Long moreValue; //煎法费
		/**
		 * Held as text, not a number, so any arithmetic on days needs parsing first.
		 */
		private String productionDays; //预计制作时间
		private String productionFeeTip;//提示文案
		/**
		 * The dose count is stored as a String; comparing or summing it needs Integer.parseInt,
		 * which throws on null or non-numeric text.
		 */
		private String value; //服数

		public String getLabel() {
			return label;
		}

		/**
		 * Returns null when no fee was set, which is distinct from a fee of 0.
		 */
		public Long getMoreValue() {
			return moreValue;
		}

		public String getProductionDays() {
			return productionDays;
		}

		public String getProductionFeeTip() {
			return productionFeeTip;
		}

		public String getValue() {
			return value;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setMoreValue(Long moreValue) {
			this.moreValue = moreValue;
		}

		public void setProductionDays(String productionDays) {
			this.productionDays = productionDays;
		}

		public void setProductionFeeTip(String productionFeeTip) {
			this.productionFeeTip = productionFeeTip;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}
}
