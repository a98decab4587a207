package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.MedicationRecordMapItem;
import com.brinevik.enjoybreath_doctor.bean.MemosItem;
import com.brinevik.enjoybreath_doctor.bean.PeekFluxesEntry;
import com.brinevik.enjoybreath_doctor.bean.SymptomMapItem;

import java.util.List;

public interface UserBizToLoad7daysAsthmaLogInfoListener extends BaseListener {

    public String getPatientId();

    /**
     * getDiaryDate returns a String, so the date format is set between the implementer and its
     * caller.
     */
    public String getDiaryDate();

    /**
     * Seven arguments: ints bestPeakFlux and avg7DayPeakFlux, String diariesInfoId, and four
     * lists. bestPeakFlux and avg7DayPeakFlux are both int, so swapping them still compiles.
     */
    public void updateView(int bestPeakFlux, String diariesInfoId, int avg7DayPeakFlux, List<PeekFluxesEntry> peakFluxesCount,
                           List<SymptomMapItem> symptoms, List<MedicationRecordMapItem> medicationRecords,
                           List<MemosItem> memos);

}
