/*
 * Builds the list request for party-building files of fileType 2 on top of the office file list
 * screen it extends; newInstance3 keeps the caller's type in the "type" argument, while
 * buildRequestParams fills in module, file type, read flag and paging.
 */
package com.velriro.smswclient.module.insidesystem.partybuilding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.velriro.smswclient.module.insidesystem.office.OfficeFileTwoFragment;
import com.lzy.okhttputils.model.HttpParams;

/**
 * 党建文件列表（fileType 2）
 */
public final class PartyDocumentFragment extends OfficeFileTwoFragment
{
    public static Fragment newInstance3(int type)
    {
        PartyDocumentFragment fragment = new PartyDocumentFragment();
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
        params.put("fileType", "2");
        // listType 2 gives isRead the text "true"; every other value gives "false".
        params.put("isRead", (this.listType == 2) + "");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        return params;
    }
}
