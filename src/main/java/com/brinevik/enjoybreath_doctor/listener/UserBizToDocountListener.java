/*
 * Supplies a patient info id and the current date, and receives symptom and medication lists with
 * an evaluation score, evaluation result and month, each passed as a String.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomEntry;

import java.util.List;

/**
 * 监听类：   获取记录列表
 */
public interface UserBizToDocountListener extends BaseListener {
    public String getUserPatientInfoId();

    public String getCurrentDate();

    /**
     * 回调接口  更新视图
     */
    public void updateView(List<SymptomEntry> symptoms,
                           List<MedicationRecordEntry> medications,
                           String evaluateScore, String evaluateResult, String month);
}
