// Stand-in for Ocean Engine AppConvert (com.bytedance.ads.convert, ads attribution): nothing is reported.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public class BDConvert {
    public static void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
