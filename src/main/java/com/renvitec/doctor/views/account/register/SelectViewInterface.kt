package com.renvitec.doctor.views.account.register

/** The pickers that AccountPresenter hands a job-level or department tree to (showJobLevels). */
typealias SelectViewInterface = OccupationView
