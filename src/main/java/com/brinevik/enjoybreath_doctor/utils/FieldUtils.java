package com.brinevik.enjoybreath_doctor.utils;

/**
 * 定义常量
 *
 */
public class FieldUtils {
	//连接服务器超时时间
	public static final int CONNECT_TIMEOUT_1 =50000; 
	//连接服务器超时时间
	public static final int CONNECT_TIMEOUT_2 =5000; 
	//网络不好或连接错误超时时间
	public static final int CONNECT_TIMEOUT_3 =3000; 
	//正确获取数据
	public static final int REQUEST_SUCCESS = 1;
	//获取数据错误
	public static final int REQUEST_Failed = 3;
	//获取数据为空
	public static final int REQUEST_NULL = 4;
	//定义url
    public static final String URL = "https://www.app-server.example/rdmp/api/";
	//定义url2
    public static final String URL2 = "https://www.app-server.example/";
}
