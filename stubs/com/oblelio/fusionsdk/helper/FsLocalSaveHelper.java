// Stand-in for the fusion host's local settings helper (host program that can't be had): the
// switches and init parameters the host would have saved.
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.FsInitParams;

public class FsLocalSaveHelper {
    private static final FsLocalSaveHelper INSTANCE = new FsLocalSaveHelper();
    public boolean showLoadingDialog;
    public boolean showErrTip;
    private final FsInitParams fsInitParams = new FsInitParams();

    public static FsLocalSaveHelper getInstance() {
        return INSTANCE;
    }

    public boolean isShowLoadingDialog() {
        return showLoadingDialog;
    }

    public boolean isShowErrTip() {
        return showErrTip;
    }

    public FsInitParams getFsInitParams() {
        return fsInitParams;
    }
}
