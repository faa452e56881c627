/*
 * Application-scoped ViewModel that only passes the Application to AndroidViewModel, adding no
 * state.
 */
package com.renvitec.doctor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class AppViewModel extends AndroidViewModel {

    public AppViewModel(@NonNull Application application) {
        super(application);
    }

}
