/*
 * Holds one service fee rule as plain fields with getters and setters: fee amounts, increase rate
 * settings, and ids linking it to a doctor, pharmacy, template and interest records. It also holds
 * nested lists of grade rules and interest terms. No method computes or checks anything, so each
 * getter returns exactly what its setter last stored. Lists are stored and returned by reference,
 * so editing a returned list edits the rule's own list. Until a setter runs, numeric fields read
 * 0, the flag reads false, and strings and lists read null.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import java.util.List;

/**
 * 服务费生效规则
 */
public class ServiceFeeRule {
	/**
	 * Fee amounts are doubles, so sums of them can pick up binary rounding; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double baseSlaFee;
	private String doctorId;
	private double doctorIncreaseAmount;
	private double drugDoctorRatio;
	private double drugFee;
	private String gradeRuleId;
	private String id;
	private double increaseRate;
	/**
	 * An int code; the class gives its values no meaning and does not check them against
	 * increaseRate.
	 */
	private int increaseRateType;
	private String interestId;
	private String interestName;
	private String interestPackageId;
	/**
	 * maxSlaFee and minSlaFee are stored independently; nothing here keeps min at or below max or
	 * clamps slaFee between them.
	 */
	private double maxSlaFee;
	private double minSlaFee;
	private String name;
	private double originalDrugFee;
	/**
	 * Read through isOverIncreaseFlag rather than a get-prefixed method, and false until set.
	 */
	private boolean overIncreaseFlag;
	private String pharmacyOrgId;
	private String ruleId;
	private String saasDoctorUserId;
	/**
	 * A plain int that the class does not tie to slaFeePerDay or slaFee; any relation between them
	 * is up to callers.
	 */
	private int serviceDuration;
	private double slaFee;
	private double slaFeePerDay;
	/**
	 * Null until setSlaGradeRuleList runs, so callers must check it before iterating.
	 */
	private List<GradeRule> slaGradeRuleList;
	private String slaTemplateId;
	private String slaTemplatePackageId;
	/**
	 * Like the grade rule list, this stays null until its setter runs and is shared by reference
	 * once set.
	 */
	private List<InterestTerm> slaTerms;
	private int status;
	private String virtualItemId;
	private String virtualSkuId;

	/**
	 * Returns the stored value as is; nothing derives it from the other fee fields.
	 */
	public double getBaseSlaFee() {
		return baseSlaFee;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public double getDoctorIncreaseAmount() {
		return doctorIncreaseAmount;
	}

	public double getDrugDoctorRatio() {
		return drugDoctorRatio;
	}

	public double getDrugFee() {
		return drugFee;
	}

	public String getGradeRuleId() {
		return gradeRuleId;
	}

	public String getId() {
		return id;
	}

	public double getIncreaseRate() {
		return increaseRate;
	}

	public int getIncreaseRateType() {
		return increaseRateType;
	}

	public String getInterestId() {
		return interestId;
	}

	public String getInterestName() {
		return interestName;
	}

	public String getInterestPackageId() {
		return interestPackageId;
	}

	public double getMaxSlaFee() {
		return maxSlaFee;
	}

	public double getMinSlaFee() {
		return minSlaFee;
	}

	public String getName() {
		return name;
	}

	public double getOriginalDrugFee() {
		return originalDrugFee;
	}

	public String getPharmacyOrgId() {
		return pharmacyOrgId;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getSaasDoctorUserId() {
		return saasDoctorUserId;
	}

	public int getServiceDuration() {
		return serviceDuration;
	}

	public double getSlaFee() {
		return slaFee;
	}

	public double getSlaFeePerDay() {
		return slaFeePerDay;
	}

	/**
	 * Returns the list itself, not a copy, so adding or removing grade rules through it changes
	 * this rule.
	 */
	public List<GradeRule> getSlaGradeRuleList() {
		return slaGradeRuleList;
	}

	public String getSlaTemplateId() {
		return slaTemplateId;
	}

	public String getSlaTemplatePackageId() {
		return slaTemplatePackageId;
	}

	/**
	 * Returns the stored list, or null if none was set; changes made to it show up in this rule.
	 */
	public List<InterestTerm> getSlaTerms() {
		return slaTerms;
	}

	public int getStatus() {
		return status;
	}

	public String getVirtualItemId() {
		return virtualItemId;
	}

	public String getVirtualSkuId() {
		return virtualSkuId;
	}

	/**
	 * Boolean getter using the is prefix for overIncreaseFlag.
	 */
	public boolean isOverIncreaseFlag() {
		return overIncreaseFlag;
	}

	/**
	 * Stores the value without any range check, so negative or out-of-band fees are accepted.
	 */
	public void setBaseSlaFee(double baseSlaFee) {
		this.baseSlaFee = baseSlaFee;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorIncreaseAmount(double doctorIncreaseAmount) {
		this.doctorIncreaseAmount = doctorIncreaseAmount;
	}

	public void setDrugDoctorRatio(double drugDoctorRatio) {
		this.drugDoctorRatio = drugDoctorRatio;
	}

	public void setDrugFee(double drugFee) {
		this.drugFee = drugFee;
	}

	public void setGradeRuleId(String gradeRuleId) {
		this.gradeRuleId = gradeRuleId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIncreaseRate(double increaseRate) {
		this.increaseRate = increaseRate;
	}

	public void setIncreaseRateType(int increaseRateType) {
		this.increaseRateType = increaseRateType;
	}

	public void setInterestId(String interestId) {
		this.interestId = interestId;
	}

	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}

	public void setInterestPackageId(String interestPackageId) {
		this.interestPackageId = interestPackageId;
	}

	public void setMaxSlaFee(double maxSlaFee) {
		this.maxSlaFee = maxSlaFee;
	}

	public void setMinSlaFee(double minSlaFee) {
		this.minSlaFee = minSlaFee;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginalDrugFee(double originalDrugFee) {
		this.originalDrugFee = originalDrugFee;
	}

	public void setOverIncreaseFlag(boolean overIncreaseFlag) {
		this.overIncreaseFlag = overIncreaseFlag;
	}

	public void setPharmacyOrgId(String pharmacyOrgId) {
		this.pharmacyOrgId = pharmacyOrgId;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public void setSaasDoctorUserId(String saasDoctorUserId) {
		this.saasDoctorUserId = saasDoctorUserId;
	}

	public void setServiceDuration(int serviceDuration) {
		this.serviceDuration = serviceDuration;
	}

	public void setSlaFee(double slaFee) {
		this.slaFee = slaFee;
	}

	public void setSlaFeePerDay(double slaFeePerDay) {
		this.slaFeePerDay = slaFeePerDay;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setSlaGradeRuleList(List<GradeRule> slaGradeRuleList) {
		this.slaGradeRuleList = slaGradeRuleList;
	}

	public void setSlaTemplateId(String slaTemplateId) {
		this.slaTemplateId = slaTemplateId;
	}

	public void setSlaTemplatePackageId(String slaTemplatePackageId) {
		this.slaTemplatePackageId = slaTemplatePackageId;
	}

	/**
	 * Keeps the given reference; passing null clears the terms.
	 */
	public void setSlaTerms(List<InterestTerm> slaTerms) {
		this.slaTerms = slaTerms;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setVirtualItemId(String virtualItemId) {
		this.virtualItemId = virtualItemId;
	}

	public void setVirtualSkuId(String virtualSkuId) {
		this.virtualSkuId = virtualSkuId;
	}

	/**
	 * One price band of a grade rule, with min and max price and the ids of its rule and template;
	 * nothing here checks that minPrice is at most maxPrice.
	 */
	public static class GradeRule {
		private String id;
		private double maxPrice;
		private double minPrice;
		private String name;
		private String ruleId;
		private String slaTemplateId;
		private String slaTemplatePackageId;
		/**
		 * An int status that the class leaves uninterpreted; it reads 0 until set.
		 */
		private int status;

		/**
		 * The band's own id, separate from the ruleId it belongs to.
		 */
		public String getId() {
			return id;
		}

		public double getMaxPrice() {
			return maxPrice;
		}

		public double getMinPrice() {
			return minPrice;
		}

		public String getName() {
			return name;
		}

		public String getRuleId() {
			return ruleId;
		}

		public String getSlaTemplateId() {
			return slaTemplateId;
		}

		public String getSlaTemplatePackageId() {
			return slaTemplatePackageId;
		}

		public int getStatus() {
			return status;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMaxPrice(int maxPrice) {
			this.maxPrice = maxPrice;
		}

		public void setMinPrice(double minPrice) {
			this.minPrice = minPrice;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRuleId(String ruleId) {
			this.ruleId = ruleId;
		}

		public void setSlaTemplateId(String slaTemplateId) {
			this.slaTemplateId = slaTemplateId;
		}

		public void setSlaTemplatePackageId(String slaTemplatePackageId) {
			this.slaTemplatePackageId = slaTemplatePackageId;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}

	/**
	 * One interest term with display text, an icon, a jump link, a discount rate, an item type and
	 * a purchase limit.
	 */
	public static class InterestTerm {
		private double discountRate; //权益折扣
		private String iconUrl; //权益 图标
		private String id;
		private String interestId;
		private int interestItemType;
		private String interestTermDesc; //权益条款描述
		private String itemTags; //商品标签
		private String jumpText; //跳转描述
		private String jumpUrl; //跳转URL
		private int limitCount; //活动限购次数，0为不限购
		private String remark;  //权益（渠道专属）备注描述
		private String termDesc; //条款简介描述
		private String unit;

		/**
		 * Returns the stored rate without scaling; the class does not say whether it is a fraction
		 * or a percentage.
		 */
		public double getDiscountRate() {
			return discountRate;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public String getId() {
			return id;
		}

		public String getInterestId() {
			return interestId;
		}

		public int getInterestItemType() {
			return interestItemType;
		}

		public String getInterestTermDesc() {
			return interestTermDesc;
		}

		public String getItemTags() {
			return itemTags;
		}

		public String getJumpText() {
			return jumpText;
		}

		public String getJumpUrl() {
			return jumpUrl;
		}

		/**
		 * Returns the raw count; a caller enforcing the limit must special-case 0 before comparing
		 * against purchases.
		 */
		public int getLimitCount() {
			return limitCount;
		}

		public String getRemark() {
			return remark;
		}

		public String getTermDesc() {
			return termDesc;
		}

		public String getUnit() {
			return unit;
		}

		public void setDiscountRate(double discountRate) {
			this.discountRate = discountRate;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInterestId(String interestId) {
			this.interestId = interestId;
		}

		public void setInterestItemType(int interestItemType) {
			this.interestItemType = interestItemType;
		}

		public void setInterestTermDesc(String interestTermDesc) {
			this.interestTermDesc = interestTermDesc;
		}

		public void setItemTags(String itemTags) {
			this.itemTags = itemTags;
		}

		public void setJumpText(String jumpText) {
			this.jumpText = jumpText;
		}

		public void setJumpUrl(String jumpUrl) {
			this.jumpUrl = jumpUrl;
		}

		/**
		 * Accepts any int, including negatives; only 0 has a stated meaning.
		 */
		public void setLimitCount(int limitCount) {
			this.limitCount = limitCount;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setTermDesc(String termDesc) {
			this.termDesc = termDesc;
		}

		/**
		 * The unit is free text that goes with the term's values; nothing checks it.
		 */
		public void setUnit(String unit) {
			this.unit = unit;
		}
	}
}
