/*
 * Supplies patient id, client, platform, version and three rdt Strings, and receives a
 * HealthEntity, an apk URL with version, and a saveTokenSuc call. The no-argument updateView and
 * the two-argument upateView differ by one letter and are separate methods.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener;
import com.brinevik.enjoybreath_doctor.bean.HealthEntity;

/**监听类：   更新设备Token   */
public interface HealthInfoListener extends BaseListener {

	public String getPatId();
	
	public String getClient();
	
	public String getRdtSysType();
	
	public String getRdtToken();
	
	public String getRdtType();
	
	public String getPlatform();
	
	public String getVersion();
	
	/**  回调接口  更新视图*/
	public void updateView();
	
	/**  回调接口  更新视图*/
	public void upateView(String apkUrl, String version);
	
	/**  回调接口  更新视图*/
	public void delivery(HealthEntity healthEntity);
	
	/**  回调接口  更新服务器token  成功 */
	public void saveTokenSuc();
	
}
