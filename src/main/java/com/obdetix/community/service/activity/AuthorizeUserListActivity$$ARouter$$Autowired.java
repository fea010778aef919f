/*
 * Copies the "functionType" string extra from the activity's intent into its functionType field
 * whenever ARouter injection runs on it.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizeUserListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AuthorizeUserListActivity substitute = (AuthorizeUserListActivity)target;
        // With no such extra, getStringExtra returns null, which replaces the field's "1" default.
        substitute.functionType = substitute.getIntent().getStringExtra("functionType");

    }
}
