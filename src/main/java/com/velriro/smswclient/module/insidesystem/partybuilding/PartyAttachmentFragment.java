/*
 * Supplies the list request for party-building files of fileType 1, reusing the office file list
 * screen it extends; newInstance4 stores the given type under the "type" argument, and the
 * overridden buildRequestParams builds each page query.
 */
package com.velriro.smswclient.module.insidesystem.partybuilding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.module.insidesystem.office.OfficeFileOneFragment;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 党建文件列表（fileType 1）
 */
public final class PartyAttachmentFragment extends OfficeFileOneFragment
{
    public static Fragment newInstance4(int type)
    {
        PartyAttachmentFragment fragment = new PartyAttachmentFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    @NonNull
    public final HttpParams buildRequestParams(final int pageNo)
    {
        final HttpParams params = new HttpParams();
        params.put("moduleType", "1");
        params.put("fileType", "1");
        // isRead is the text "true" only when the inherited listType is 2, and "false" otherwise.
        params.put("isRead", (this.listType == 2) + "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        return params;
    }
}
