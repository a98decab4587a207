package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;

/** 医生完善个人资料监听类      */
public interface CompleteDoctorInfoListener extends BaseListener {

	/** 获api 请方法*/
	public String getDocPic();
	
	/** 获api 请方法*/
	public String getDocInfoId();
	
	/** 获api 请方法*/
	public String getInfoTitle();
	
	/** 获api 请方法*/
	public String getInfoOnlinetime();
	
	/** 获api 请方法*/
	public String getInfoMajor();
	
	/** 获api 请方法*/
	public String getInfoIntroduction();
	
	/** 获api 请方法*/
	public String getInfoHospname();
	
	/** 获api 请方法*/
	public String getInfoDocname();
	
	/** 获api 请方法*/
	public String getCompPic();
	
	/** 获api 请方法*/
	public String getClient();
	
	/** 获api 请方法*/
	public String getUserDoctorsInfoId();
	
	public String getPractPic();
	
	public String getEmpPic();
	
	public String getDoctorId();

	/**
	 * 回调接口
	 */
	public void updateView(String docPic);

	/**
	 * These fourteen Strings are the fields of an existing archive. All are String, so swapping
	 * two arguments still compiles and the order has to be kept by hand.
	 */
	public void updateView(String name, String title, String major,
                           String onlinetime, String introduction, String docpic,
                           String compic, String emppic, String prapic, String hospital,
                           String auditstatus, String registerTime, String auditTime, String msgCount);
	
	public void toMainActivity();
	
	public void toSuccess();
	
	public void toFailed();
	
	public void toShowLoading();
	
	public void toHideLoading();
	
	/**
	 * The argument is typed Object, so the receiver has to cast it to the expected type.
	 */
	public void delivery(Object o);
	

}
