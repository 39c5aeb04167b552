package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.RechargeSuccessDialogInfo

class EventRechargeSuccessDialog(val data: RechargeSuccessDialogInfo)
