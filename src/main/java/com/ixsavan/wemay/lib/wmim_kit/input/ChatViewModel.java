/*
 * Activity-wide resumed flag: the face fragment sets it and the chat input layout observes it.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ChatViewModel extends ViewModel {
    public MutableLiveData<Boolean> resumed = new MutableLiveData<>();
}
