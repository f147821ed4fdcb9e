package com.teltenor.custom;

import android.os.Environment;

public class CheckForSDCard {
    //Check If SD Card is present or not method
    public static boolean isSDCardPresent() {
        // Only MEDIA_MOUNTED counts; a card mounted read-only returns false.
        return Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED);
    }
}
