package com.daltavia.pins_account.router.service

/** The account module's router service; TheRouter's service table maps it to AccountServiceImpl. No caller uses a member of it. */
interface IAccountService
