/*
 * Describes one drug row used by adapter lists: its identity through drugId, stock and price
 * values, collide and dose flags read from JSON, replacement lists and several UI state flags.
 * Equality and hashing use drugId alone, getItemType chooses the placeholder view for an empty
 * adding row, and getMaxRecDose turns the maxValue string into a numeric limit.
 */
package com.renvitec.doctor.mvvm.model.recipe;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SearchMedicineData extends MedicinalData implements MultiItemEntity {
    /**
     * ERR_TYPE_HAS_STORE and VIEW_TYPE_NORMAL_DRUG share the value 0 but belong to different
     * things: errorType and the getItemType result.
     */
    public static final int ERR_TYPE_HAS_STORE = 0;
    public static final int VIEW_TYPE_NORMAL_DRUG = 0;
    public static final int VIEW_TYPE_EMPTY_HOLDER = 1;

    /**
     * 添加药品的输入框
     */
    public boolean isAdding = false;

    public String attribute;
    public int bid;
    public String cadnId;
    public String commonName;
    public String countUnit;

    public String countUnitName;

    /**
     * 用于计算中药处方的复方总成本
     */
    public int costPrice;
    public String drugKind;

    /**
     * 药品id
     */
    public String drugId;

    public String filePath;

    /**
     * lackStatus 缺失类型提示
     */
    public String lackStatus;
    public String manufacturer;
    public String manufacturerOrgId;

    /**
     * 该药品的最大处方量
     */
    @SerializedName("maxValue")
    public String recommendDose;

    public String orgDrugKind;
    public int percentage;
    public String specification;
    public String unit;
    public String tisaneMethod;
    public String tisaneMethodName;
    public int sort;

    String id;
    String institutionId;
    int orderId;
    String doseUnitEngliseName;

    /**
     * 库存量
     */
    public Double inventory;

    public Set<String> sign18Factors;
    public Set<String> sign19Factors;
    /**
     * Filled from eighteenCollideDrugIdList and, below, nineteenCollideDrugIdList, which are
     * different keys from the ones DrugCollideVo reads into its fields of the same names.
     */
    @SerializedName("eighteenCollideDrugIdList")
    public List<String> offsuit18Ids;
    @SerializedName("nineteenCollideDrugIdList")
    public List<String> fear19Ids;
    /**
     * The eighteenCollide, nineteenCollide and doseExcess keys land here in sign-prefixed fields,
     * while DrugCollideVo reads the same keys into fields named after them.
     */
    @SerializedName("eighteenCollide")
    public boolean signedByOff18Err;
    @SerializedName("nineteenCollide")
    public boolean signedByFear19Err;
    @SerializedName("doseExcess")
    public boolean signDoseFactor;
    /**
     * 医生id
     */
    @SerializedName("uid")
    public String signDoctorId;
    /**
     * 医生姓名
     */
    @SerializedName("username")
    public String signDoctorName;
    /**
     * 是否是推荐的优化方案
     */
    @SerializedName(value = "excludeSpecialUsage", alternate = "isOptimization")
    @org.jetbrains.annotations.Nullable
    public Boolean wmRecommand;
    /**
     * 推荐的优化方案的单位
     */
    @SerializedName("dataOrgDrugSpecification")
    @org.jetbrains.annotations.Nullable
    public String wmRecommandUnit;

    /**
     * 替方编辑页面，医生独处组内可替方药物
     */
    @org.jetbrains.annotations.Nullable
    @SerializedName("replaceGroup")
    public List<SearchMedicineV27> replaceList;
    /**
     * 列表页向用户展示的替方药品列表
     */
    @org.jetbrains.annotations.Nullable
    public List<SearchMedicineV27> show2UserRepalceList;

    /**
     * 药品的来源，默认 1
     */
    @SerializedName("source")
    public Integer source = 1;

    /**
     * 处方内的替方，是否会触发应该替方报错
     */
    public boolean activeReplaceFail;
    public boolean hasReplaceDrug;
    /**
     * Starts at 0, which equals ERR_TYPE_HAS_STORE, until some caller sets another value.
     */
    public int errorType;
    public boolean isDrugInCart = false;
    public boolean isGetDoseViewFocus = false;
    public boolean savedFailForZeroCount = false;//购物车视图的Holder中save提交的时候没焦点,不存储该药品的数量
    public boolean isCountViewHasFocus = false;

    public boolean isSubDrugsAutoFold = false;

    /**
     * Two rows are equal when their drugId matches, whatever their amounts or flags; two rows with
     * null drugId also match, and the getClass check keeps a SearchMedicineV27 from ever equalling
     * a plain SearchMedicineData.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchMedicineData that = (SearchMedicineData) o;
        return Objects.equals(drugId, that.drugId);
    }

    /**
     * Returns VIEW_TYPE_EMPTY_HOLDER only for an adding row whose drugId is null or empty; for
     * example, new SearchMedicineData(true) gives 1, and the same row gives 0 once drugId is set.
     */
    @Override
    public int getItemType() {
        return isAdding && TextUtils.isEmpty(drugId) ? VIEW_TYPE_EMPTY_HOLDER : VIEW_TYPE_NORMAL_DRUG;
    }

    /**
     * Parses recommendDose, so "12.5" gives 12.5; a null or empty string gives Integer.MAX_VALUE
     * (2147483647.0), and unparsable text gives Double.MAX_VALUE after the stack trace is printed,
     * so any ordinary dose stays under the limit.
     */
    public double getMaxRecDose() {
        if (TextUtils.isEmpty(recommendDose)) {
            return Integer.MAX_VALUE;
        }
        try {
            return Double.valueOf(recommendDose);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return Double.MAX_VALUE;
        }
    }

    /**
     * Hashes drugId alone to match equals, so in a HashSet or HashMap, rows with the same drugId
     * collapse into one entry.
     */
    @Override
    public int hashCode() {
        return Objects.hash(drugId);
    }

    /**
     * drugId is kept in this class, while the other thirteen values go to MedicinalData in the
     * same order.
     */
    public SearchMedicineData(double amount, double dose, @org.jetbrains.annotations.Nullable String doseUnit, @org.jetbrains.annotations.Nullable String doseUnitName,
                              @org.jetbrains.annotations.Nullable String shopId, @org.jetbrains.annotations.Nullable String skuId,
                              @org.jetbrains.annotations.Nullable String doseUnitEnglishName, @org.jetbrains.annotations.Nullable String drugId,
                              @org.jetbrains.annotations.Nullable String drugName, @org.jetbrains.annotations.Nullable String drugOrgId,
                              @org.jetbrains.annotations.Nullable String drugOrgName, @org.jetbrains.annotations.Nullable String itemId,
                              @org.jetbrains.annotations.Nullable String orgDrugId, double price) {
        super(amount, dose, doseUnit, doseUnitName, shopId, skuId, doseUnitEnglishName, drugName, drugOrgId,
                drugOrgName, itemId, orgDrugId, price);
        this.drugId = drugId;
    }

    /**
     * Builds a row with zero amounts and null strings and leaves drugId null, so getItemType
     * depends only on isAdding.
     */
    public SearchMedicineData(boolean isAdding) {
        super(0.0, 0.0, null, null, null, null, null, null, null, null, null, null, 0.0);
        this.isAdding = isAdding;
    }

}
