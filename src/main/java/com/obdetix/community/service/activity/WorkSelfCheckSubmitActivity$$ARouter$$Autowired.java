/*
 * Copies route extras into WorkSelfCheckSubmitActivity when ARouter injects it: the serialized
 * user record under "authorizationUserMessage" and an int under "checkType". The serialization
 * service is looked up first, but both fields are read straight from the activity's intent.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

public class WorkSelfCheckSubmitActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WorkSelfCheckSubmitActivity substitute = (WorkSelfCheckSubmitActivity)target;
        substitute.authorizationUserMessage = (AuthorizationUserMessage) substitute.getIntent().getSerializableExtra("authorizationUserMessage");
        // The field's current value is the default, so it stays unchanged when the intent carries
        // no checkType.
        substitute.checkType = substitute.getIntent().getIntExtra("checkType", substitute.checkType);
    }
}
