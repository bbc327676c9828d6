/*
 * Handles the outcome of a sign-in for a ClientSetupInformation, but only while that setup is
 * still in step 0. When sign-in succeeds and the inner account resolution also succeeds, it stores
 * the account accessor and the two flags on the setup and calls proceed(). When sign-in fails with
 * no resolution and the setup allows sign-in failure, sign-in is skipped and the setup proceeds.
 * Every other outcome ends in failConnecting with the result that failed.
 */
package app.play.manager;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import app.play.auth.SignInResult;
import app.play.common.BaseGmsClient;
import app.play.internal.AccountAccessor;
import app.play.internal.AccountAccessorProxy;
import app.play.internal.Checks;
import app.play.internal.ResolveAccountResult;

public final class AccountResolveTask extends ManagerTask {
    public final SignInResult resolveResult;
    public final ClientSetupInformation manager;

    /**
     * The manager argument goes to the base ManagerTask. The owner argument becomes the manager
     * field that run() works on, so the two can be different objects.
     */
    public AccountResolveTask(ClientSetupInformation manager, ClientSetupInformation owner, SignInResult resolveResult) {
        super(manager);
        this.manager = owner;
        this.resolveResult = resolveResult;
    }

    @Override
    public final void run() {
        ClientSetupInformation setup = this.manager;
        SignInResult response = this.resolveResult;
        // A result that arrives after the setup has left step 0 is dropped, so a late callback
        // cannot move the connection on.
        if(!(setup.isInStep(0))) {
            return;
        }
        BaseGmsClient result = response.result;
        if(result.isSuccess()) {
            ResolveAccountResult accountResult = response.accountResult;
            Checks.checkNotNull(accountResult);
            // From here on, result holds the inner account result. An account failure below is
            // therefore reported to failConnecting with that inner result, not the sign-in one.
            result = accountResult.result;
            if(result.isSuccess()) {
                setup.accountResolved = true;
                IBinder binder = accountResult.accessorBinder;
                AccountAccessor accessor;
                if(binder == null) {
                    accessor = null;
                } else {
                    int token = AccountAccessor.Stub.token;
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    // A binder in the same process returns its own AccountAccessor from
                    // queryLocalInterface, and a remote binder is wrapped in a proxy. A null
                    // binder leaves accessor null, which fails checkNotNull.
                    accessor = local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(binder);
                }
                Checks.checkNotNull(accessor);

                setup.accountAccessor = accessor;
                setup.saveDefaultAccount = accountResult.saveDefaultAccount;
                setup.crossClientAuth = accountResult.crossClientAuth;
                setup.proceed();
                return;
            }

            String s = String.valueOf(result);
            Exception exception = new Exception();
            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: " + s, exception);
        }
        else if(setup.allowSignInFailure && !result.hasResolution()) {
            // This is reached only when sign-in itself failed, failure is allowed and the result
            // offers no resolution. A resolvable failure still falls through to failConnecting.
            setup.skipSignIn();
            setup.proceed();
            return;
        }
        setup.failConnecting(result);
    }
}
