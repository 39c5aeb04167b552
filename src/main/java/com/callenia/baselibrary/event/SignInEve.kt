/*
 * Empty marker class; having no fields, only its type conveys anything.
 */
package com.callenia.baselibrary.event

class SignInEve
