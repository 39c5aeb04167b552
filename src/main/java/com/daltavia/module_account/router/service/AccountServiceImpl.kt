package com.daltavia.module_account.router.service

import com.daltavia.pins_account.router.service.IAccountService

/** What TheRouter hands out for IAccountService. */
class AccountServiceImpl : IAccountService
