/*
 * Keeps what is needed to request a token (account manager, account, token type) along with the
 * current token string. fetchAuthToken blocks the calling thread, so it must not run on the main
 * thread.
 */
package com.google.appinventor.components.runtime;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import java.io.IOException;

/**
 * Holds a Google ClientLogin token of an account, which ClientLoginCallback renews once when a
 * request is refused.
 */
class AuthTokenClient {
  final AccountManager accountManager;
  final Account account;
  final String tokenType;
  String authToken;

  AuthTokenClient(AccountManager accountManager, Account account, String tokenType) {
    this.accountManager = accountManager;
    this.account = account;
    this.tokenType = tokenType;
  }

  /** Asks the account manager for a token, waiting for it. */
  String fetchAuthToken() throws IOException {
    try {
      // true lets the account manager notify the user when authentication fails, and null is
      // returned in that case.
      return accountManager.blockingGetAuthToken(account, tokenType, true);
    } catch (OperationCanceledException | AuthenticatorException e) {
      // Cancellation and authenticator errors are rethrown as IOException, so callers handle a
      // single type.
      throw new IOException(e);
    }
  }
}
