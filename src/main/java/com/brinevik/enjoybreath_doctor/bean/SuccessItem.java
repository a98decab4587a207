/*
 * Declares no fields and has only a no-argument constructor.
 */
package com.brinevik.enjoybreath_doctor.bean;

/**
 * 接口返回的 suc 部分；应用不读取其中的内容，只需能被解析。
 */
public class SuccessItem {
    public SuccessItem() {
        super();
    }
}
