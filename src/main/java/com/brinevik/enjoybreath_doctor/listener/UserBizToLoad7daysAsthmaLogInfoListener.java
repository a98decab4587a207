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
     * Seven arguments: ints type and nowGoodLfv, String endDate, and four lists. type and
     * nowGoodLfv are both int, so swapping them still compiles.
     */
    public void updateView(int type, String endDate, int nowGoodLfv, List<PeekFluxesEntry> peekFluxesList,
                           List<SymptomMapItem> symptomMapList, List<MedicationRecordMapItem> medicationRecordList,
                           List<MemosItem> memolist);

}
