/*
 * Wraps DeviceInfo so that Gson serializes it as a nested device object.
 */
package com.norvano.fgysdk.model.protocol.params;

import com.norvano.model.data.DeviceInfo;

/**
 * 融合初始化参数
 */
public class FygInitParams {
    private DeviceInfo device;

    public FygInitParams(DeviceInfo device) {
        this.device = device;
    }
}
