/*
 * Checks code beneath the screens: the application's DBFlow database, ApiClient requests and the
 * token refresh in TokenManager, and the empty-view switching of both RecyclerViewEmptySupport
 * classes. Requests go to the fake server from AppTestBase. Its received list shows the parameters
 * each request carried, while Recorder collects ApiClient's callbacks so tests can wait for them.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.velriro.smswclient.bean.AccountBean;
import com.velriro.smswclient.bean.AccountBean_Table;
import com.velriro.smswclient.bean.AutoTokenBean;
import com.velriro.smswclient.bean.ResultRoot;
import com.velriro.smswclient.utils.JsonUtils;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.SimpleResultListener;
import com.velriro.smswclient.utils.e.token.TokenManager;
import com.velriro.smswclient.widget.RecyclerViewEmptySupport;

import org.junit.Test;


public class SharedLayersTest extends AppTestBase {
    /**
     * Collects ApiClient callbacks: counts errors and keeps the last success, cast to ResultRoot
     * because every request here asks for that class.
     */
    static final class Recorder extends SimpleResultListener {
        ResultRoot result;
        int errors;

        @Override
        public void onError(Object response, int requestId) {
            errors++;
        }

        @Override
        public void onSuccess(Object loadedFrom, int tag) {
            result = (ResultRoot) loadedFrom;
        }
    }

    @Test
    public void applicationStartsWithItsDatabase() {
        assertNotNull(AppContext.getInstance());
        // Saving and querying by accountName shows the database is open. An unknown name gives
        // null rather than throwing.
        new AccountBean("zhangwei").save();
        AccountBean saved = SQLite.select().from(AccountBean.class).where(AccountBean_Table.accountName.is("zhangwei")).querySingle();
        assertEquals("zhangwei", saved.getAccountName());
        assertNull(SQLite.select().from(AccountBean.class).where(AccountBean_Table.accountName.is("lisi")).querySingle());
    }

    @Test
    public void expiringTokenIsRefreshedFromTheServer() throws Exception {
        HttpParams params = new HttpParams();
        params.put("username", "zhangwei");
        params.put("password", "swj123456");
        final Recorder login = new Recorder();
        // Posts the login form through ApiClient. The answer arrives asynchronously, hence the
        // wait on the recorder.
        ApiClient.post(ApiClient.ApiClientHolder.getInstance().buildUrl("/app/login"), params, ResultRoot.class, login, null, null, this);
        waitFor(() -> login.result != null);
        assertEquals(1, login.result.getResultCode());
        // resultObj is itself JSON. Its authenticationInfo becomes the AutoTokenBean that is
        // stored as the current tokens.
        AutoTokenBean auth = JsonUtils.parseObject(login.result.getResultObj(), com.alibaba.fastjson.JSONObject.class)
                .getObject("authenticationInfo", AutoTokenBean.class);
        TokenManager.saveAutoToken(auth);
        // clientFlag was not in the params given, so ApiClient added "04" to the login request
        // itself.
        assertEquals("04", server.received.get(0).get("clientFlag"));

        // The refresh sends the stored refresh token as refreshedToken and, on success, stores a
        // new token and refresh token. The wait ends once the stored token changes.
        TokenManager.SingletonHolder.getInstance().refreshToken(this);
        waitFor(() -> !auth.getToken().equals(TokenManager.getToken("token")));
        assertEquals(auth.getRefreshToken(), server.received.get(1).get("refreshedToken"));
        assertNotEquals(auth.getRefreshToken(), TokenManager.getToken("refreshToken"));
    }

    @Test
    public void aRequestWithoutAStateViewStillReportsANetworkError() throws Exception {
        int closedPort;
        // Binding port 0 obtains a free port, and closing the socket leaves nothing listening
        // there, so the connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final Recorder recorder = new Recorder();
        ApiClient.post("http://127.0.0.1:" + closedPort + "/app/login?", new HttpParams(), ResultRoot.class, recorder, null, null, this);
        // The failure reaches onError exactly once, even with both null arguments passed instead
        // of state views.
        waitFor(() -> recorder.errors == 1);
    }

    private static void followsRows(RecyclerView list, View empty) {
        // A one-element array lets the anonymous adapter read a count that this method changes
        // afterwards.
        final int[] rows = {0};
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows[0];
            }
        };
        list.setAdapter(adapter);
        // With zero rows, the empty view shows as soon as the adapter is set.
        assertEquals(View.VISIBLE, empty.getVisibility());
        rows[0] = 1;
        // Only single-item insert and remove notifications are sent, never notifyDataSetChanged,
        // so the list has to follow those events to switch the empty view.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        rows[0] = 0;
        adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void emptyViewsFollowSingleRowsAddedAndRemoved() {
        View empty = new View(AppContext.getInstance());
        RecyclerViewEmptySupport list = new RecyclerViewEmptySupport(AppContext.getInstance());
        list.setEmptyView(empty);
        followsRows(list, empty);
        View otherEmpty = new View(AppContext.getInstance());
        com.velriro.smswclient.thirdlibrary.recycleview.RecyclerViewEmptySupport other =
                new com.velriro.smswclient.thirdlibrary.recycleview.RecyclerViewEmptySupport(AppContext.getInstance());
        other.setEmptyView(otherEmpty);
        followsRows(other, otherEmpty);
    }

    @Test
    public void refusedRefreshKeepsTokensAndBroadcastsTheTokenError() throws Exception {
        TokenManager.saveToken("token", "old");
        // A refresh token the fake server does not know, so it refuses the refresh.
        TokenManager.saveToken("refreshToken", "unknown");
        final int[] heard = {0};
        // Counts local broadcasts of TOKEN_ERROR_NOTIFI; the wait below expects exactly one.
        android.support.v4.content.LocalBroadcastManager.getInstance(AppContext.getInstance()).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                heard[0]++;
            }
        }, new android.content.IntentFilter("TOKEN_ERROR_NOTIFI"));
        TokenManager.SingletonHolder.getInstance().refreshToken(this);
        waitFor(() -> heard[0] == 1);
        // The refused refresh leaves the stored token as it was, and the first request sent went
        // to /app/refresh.
        assertEquals("old", TokenManager.getToken("token"));
        assertEquals("/app/refresh", server.received.get(0).path);
    }
}
