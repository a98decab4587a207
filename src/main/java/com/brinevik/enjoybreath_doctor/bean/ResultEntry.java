/*
 * Holds one result record as plain data: two whole-number flux values, an id string, and four
 * lists of peak-flux, symptom, medication-record and memo entries, each read and replaced only
 * through its getter and setter.
 */
package com.brinevik.enjoybreath_doctor.bean;

import java.util.List;

public class ResultEntry {
	/**
	 * Both ints default to zero under the no-argument constructor, so a zero cannot be told apart
	 * from a value that was never set.
	 */
	private int bestPeakFlux;
	private String diariesInfoId;
	private int avg7DayPeakFlux;
	/**
	 * All four lists are null until set, since neither field initializers nor the no-argument
	 * constructor create them; callers must check before iterating.
	 */
	private List<PeekFluxesEntry> peakFluxesCount;
	private List<SymptomMapItem> symptoms;
	private List<MedicationRecordMapItem> medicationRecords;
	private List<MemosItem> memos;

	public ResultEntry() {
	}

	/**
	 * Stores each argument as given, list references included, so later changes to a passed list
	 * show through the getters; nothing is checked or copied.
	 */
	public ResultEntry(int bestPeakFlux, String diariesInfoId,
			int avg7DayPeakFlux, List<PeekFluxesEntry> peakFluxesCount,
			List<SymptomMapItem> symptoms,
			List<MedicationRecordMapItem> medicationRecords,
			List<MemosItem> memos) {
		super();
		this.bestPeakFlux = bestPeakFlux;
		this.diariesInfoId = diariesInfoId;
		this.avg7DayPeakFlux = avg7DayPeakFlux;
		this.peakFluxesCount = peakFluxesCount;
		this.symptoms = symptoms;
		this.medicationRecords = medicationRecords;
		this.memos = memos;
	}

	public int getBestPeakFlux() {
		return bestPeakFlux;
	}

	public void setBestPeakFlux(int bestPeakFlux) {
		this.bestPeakFlux = bestPeakFlux;
	}

	public String getDiariesInfoId() {
		return diariesInfoId;
	}

	public void setDiariesInfoId(String diariesInfoId) {
		this.diariesInfoId = diariesInfoId;
	}

	public int getAvg7DayPeakFlux() {
		return avg7DayPeakFlux;
	}

	public void setAvg7DayPeakFlux(int avg7DayPeakFlux) {
		this.avg7DayPeakFlux = avg7DayPeakFlux;
	}

	public List<PeekFluxesEntry> getPeakFluxesCount() {
		return peakFluxesCount;
	}

	public void setPeakFluxesCount(List<PeekFluxesEntry> peakFluxesCount) {
		this.peakFluxesCount = peakFluxesCount;
	}

	public List<SymptomMapItem> getSymptoms() {
		return symptoms;
	}

	public void setSymptoms(List<SymptomMapItem> symptoms) {
		this.symptoms = symptoms;
	}

	public List<MedicationRecordMapItem> getMedicationRecords() {
		return medicationRecords;
	}

	public void setMedicationRecords(
			List<MedicationRecordMapItem> medicationRecords) {
		this.medicationRecords = medicationRecords;
	}

	public List<MemosItem> getMemos() {
		return memos;
	}

	public void setMemos(List<MemosItem> memos) {
		this.memos = memos;
	}

}
