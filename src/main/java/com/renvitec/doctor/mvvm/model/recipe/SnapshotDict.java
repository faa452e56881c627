/*
 * Dictionary of option lists used when filling in a prescription snapshot, along with a dose unit
 * name and several int or boolean switches. Most nested option classes share an extendType,
 * extendValue, label and value shape, but the type of extendValue varies between them, so they
 * cannot be swapped without converting. The dictionary and every nested class implement
 * Serializable. Java serialization of an instance also needs each SnapshotData.SubsidiariesModel
 * in subsidiaries to be serializable at runtime, or it throws NotSerializableException. Getters
 * return the stored lists by reference, and any list reads null until its setter runs.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.io.Serializable;
import java.util.List;

public class SnapshotDict implements Serializable {

	/**
	 * Holds DecoctionWay entries with int extendValue, while drugDecoctionWays uses String
	 * extendValue, so code reading the two needs different parsing.
	 */
	private List<DecoctionWay> decoctionWays;
	private List<DrinkType> drinkTypes;
	/**
	 * 煎法
	 */
	private List<DrugDecoctionWay> drugDecoctionWays;
	private List<MedicalTabooType> medicalTabooTypes;
	/**
	 * 处方单类型
	 */
	private List<RecipeType> recipeTypes;
	private List<SingleDoseCount> singleDoseCounts;
	private List<SpecialPeopleType> specialPeopleTypes;
	/**
	 * Reuses SnapshotData's SubsidiariesModel instead of a nested class here, so changes to that
	 * type affect this dictionary and its serialization.
	 */
	private List<SnapshotData.SubsidiariesModel> subsidiaries; //煎法附加费
	private List<UseType> useTypes;

	/**
	 * 服数单位
	 */
	private String doseUnitName;
	/**
	 * 是否显示中药汤剂处方使用煎药中心下单服务开关
	 */
	private boolean showBoilMedicine;

	/**
	 * 是否可以自费(中成药)
	 * 1:可以 0:不可以
	 */
	private int allowChineseSelfPay;

	/**
	 * 是否可以自费(西药)
	 * 1:可以 0:不可以
	 */
	private int allowWestSelfPay;

	/**
	 * An int switch with no stated meaning; it reads 0 until set.
	 */
	private int allowIssued;

	/**
	 * Returns the raw int; callers decide how to read values other than 0 and 1.
	 */
	public int getAllowIssued() {
		return allowIssued;
	}

	public void setAllowIssued(int allowIssued) {
		this.allowIssued = allowIssued;
	}

	/**
	 * 是否同步处方传HIS /是否同步传HIS平台
	 * 1是 ，0否
	 */
	private int isSyncHis;

	/**
	 * 煎法
	 */
	private List<TisaneWay> tisaneWayList;

	/**
	 * Returns the int as stored; values other than 1 and 0 pass through unchecked.
	 */
	public int getAllowChineseSelfPay() {
		return allowChineseSelfPay;
	}

	public void setAllowChineseSelfPay(int allowChineseSelfPay) {
		this.allowChineseSelfPay = allowChineseSelfPay;
	}

	public int getAllowWestSelfPay() {
		return allowWestSelfPay;
	}

	public void setAllowWestSelfPay(int allowWestSelfPay) {
		this.allowWestSelfPay = allowWestSelfPay;
	}

	public List<DecoctionWay> getDecoctionWays() {
		return decoctionWays;
	}

	public void setDecoctionWays(List<DecoctionWay> decoctionWays) {
		this.decoctionWays = decoctionWays;
	}

	public String getDoseUnitName() {
		return doseUnitName;
	}

	public void setDoseUnitName(String doseUnitName) {
		this.doseUnitName = doseUnitName;
	}

	public List<DrinkType> getDrinkTypes() {
		return drinkTypes;
	}

	public void setDrinkTypes(List<DrinkType> drinkTypes) {
		this.drinkTypes = drinkTypes;
	}

	public List<DrugDecoctionWay> getDrugDecoctionWays() {
		return drugDecoctionWays;
	}

	public void setDrugDecoctionWays(List<DrugDecoctionWay> drugDecoctionWays) {
		this.drugDecoctionWays = drugDecoctionWays;
	}

	/**
	 * Returns an int, not a boolean, so callers must compare it with 1 themselves.
	 */
	public int getIsSyncHis() {
		return isSyncHis;
	}

	public void setIsSyncHis(int isSyncHis) {
		this.isSyncHis = isSyncHis;
	}

	public List<MedicalTabooType> getMedicalTabooTypes() {
		return medicalTabooTypes;
	}

	public void setMedicalTabooTypes(List<MedicalTabooType> medicalTabooTypes) {
		this.medicalTabooTypes = medicalTabooTypes;
	}

	public List<RecipeType> getRecipeTypes() {
		return recipeTypes;
	}

	public void setRecipeTypes(List<RecipeType> recipeTypes) {
		this.recipeTypes = recipeTypes;
	}

	/**
	 * Uses the get prefix although the type is boolean, unlike ServiceFeeRule's
	 * isOverIncreaseFlag.
	 */
	public boolean getShowBoilMedicine() {
		return showBoilMedicine;
	}

	public void setShowBoilMedicine(boolean showBoilMedicine) {
		this.showBoilMedicine = showBoilMedicine;
	}

	public List<SingleDoseCount> getSingleDoseCounts() {
		return singleDoseCounts;
	}

	public void setSingleDoseCounts(List<SingleDoseCount> singleDoseCounts) {
		this.singleDoseCounts = singleDoseCounts;
	}

	public List<SpecialPeopleType> getSpecialPeopleTypes() {
		return specialPeopleTypes;
	}

	public void setSpecialPeopleTypes(List<SpecialPeopleType> specialPeopleTypes) {
		this.specialPeopleTypes = specialPeopleTypes;
	}

	/**
	 * Returns the shared list of SnapshotData.SubsidiariesModel, or null if none was set.
	 */
	public List<SnapshotData.SubsidiariesModel> getSubsidiaries() {
		return subsidiaries;
	}

	public void setSubsidiaries(List<SnapshotData.SubsidiariesModel> subsidiaries) {
		this.subsidiaries = subsidiaries;
	}

	/**
	 * Returns TisaneWay entries, whose value is an int rather than the String value used by the
	 * other option lists.
	 */
	public List<TisaneWay> getTisaneWayList() {
		return tisaneWayList;
	}

	public void setTisaneWayList(List<TisaneWay> tisaneWayList) {
		this.tisaneWayList = tisaneWayList;
	}

	public List<UseType> getUseTypes() {
		return useTypes;
	}

	public void setUseTypes(List<UseType> useTypes) {
		this.useTypes = useTypes;
	}

	/**
	 * Decoction option whose extendValue is an int and whose extendType is a String.
	 */
	public static class DecoctionWay implements Serializable {
		/**
		 * 是否设置默认
		 */
		private String extendType;
		/**
		 * 煎法真正的费用 -- 煎法
		 */
		private int extendValue;
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		/**
		 * Returns 0 when no value was set, which looks the same as a real zero fee.
		 */
		public int getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(int extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * A drink type that carries its own doseUnitName next to the dictionary-level doseUnitName;
	 * this class does not relate the two.
	 */
	public static class DrinkType implements Serializable {
		private String doseUnitName;

		//饮片
		private String label;

		private String value;

		public String getDoseUnitName() {
			return doseUnitName;
		}

		public void setDoseUnitName(String doseUnitName) {
			this.doseUnitName = doseUnitName;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * The only option class here with an int value and no extend fields.
	 */
	public static class TisaneWay implements Serializable {

		private String label;
		private int value;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}

	/**
	 * Same shape as DecoctionWay, but extendValue is a String that reads null rather than 0 when
	 * unset.
	 */
	public static class DrugDecoctionWay implements Serializable {
		private String extendType;
		private String extendValue;
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		/**
		 * Returns text; numeric use needs parsing, and Integer.parseInt throws
		 * NumberFormatException on null or non-numeric input.
		 */
		public String getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(String extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Taboo option with an int extendValue that reads 0 until set.
	 */
	public static class MedicalTabooType implements Serializable {

		private String extendType;
		private int extendValue;
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		public int getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(int extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Recipe type option whose extendValue is text, even where it holds a day count.
	 */
	public static class RecipeType implements Serializable {
		private String extendType;
		/**
		 * 当为“成方”类型的时候，这里对应的是有效时间 格式是数字 例如 “2” 表示有效期为 2天有效
		 */
		private String extendValue;
		/**
		 * 西药
		 */
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		/**
		 * Returns text such as "2"; getting the number 2 needs Integer.parseInt, which throws
		 * NumberFormatException if the text is null or not a number.
		 */
		public String getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(String extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Single dose count option with an int extendValue, separate from the String value used for
	 * matching.
	 */
	public static class SingleDoseCount implements Serializable {

		private String extendType;
		private int extendValue;
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		public int getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(int extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Special population option whose extendValue is text even when it holds a boolean.
	 */
	public static class SpecialPeopleType implements Serializable {
		private String extendType;
		/**
		 * 特殊人群类型 有“不可开具处方、高价格、慎用”，只有当特殊人群类型为“高价格”类型的时候，这个字段有值 值类型是boolean 类型
		 */
		private String extendValue;
		/**
		 * 特殊人数类型名字
		 */
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		/**
		 * Boolean.parseBoolean on this result yields true only for "true" ignoring case, and false
		 * for null or any other text, such as when the type is not the high-price one.
		 */
		public String getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(String extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Use type option with the shared shape and an int extendValue.
	 */
	public static class UseType implements Serializable {

		private String extendType;
		private int extendValue;
		private String label;
		private String value;

		public String getExtendType() {
			return extendType;
		}

		public void setExtendType(String extendType) {
			this.extendType = extendType;
		}

		/**
		 * Reads 0 when the value was never set.
		 */
		public int getExtendValue() {
			return extendValue;
		}

		public void setExtendValue(int extendValue) {
			this.extendValue = extendValue;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
