/*
 * Checks the IOU centre's tabs, the overdue and invalid lists, and the detail page against IOUs
 * seeded through IouCenterTestCase. Each test makes two users, adds IOUs that differ in status and
 * due day, signs in as one side, and then reads the visible texts or follows started intents into
 * the next screen. The same IOU is also viewed from both sides, to show that masking, counts and
 * clearing depend on the viewer.
 */
package com.zalvolin.cdh.qianbeile.ioucenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvolin.cdh.qianbeile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IouCenterTest extends IouCenterTestCase {

    @Test
    public void centreShowsHeadersAndRowsPerTabAndOpensTheDetail() {
        // Both users are created by user(), with a name, an ID number and a balance; every IOU
        // lends 300 with a reward of 3.
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        // Due in 20 days, due 3 days ago, and a status 4 row that fell due 10 days ago with 303
        // paid back.
        Store.Iou running = iou(in, out, 2, 20);
        iou(in, out, 2, -3);
        iou(in, out, 4, -10).paidMoney = 303;
        // Seen by the lender, whose default tab lists what others owe.
        signIn(out);
        Activity centre = Robolectric.buildActivity(IOUCenterActivity.class).setup().get();
        settle();
        List<String> texts = visibleTexts(centre);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("谁欠我的", "我欠谁的", "已还清", "已收回",
                "出借总额(元)", "300.0", "3.0", "1笔", "借出(元)-张三", "已失效")));

        // page 3 opens the fourth tab, whose header total is the 303 paid back on the status 4
        // row.
        Activity tab4 = Robolectric.buildActivity(IOUCenterActivity.class, new Intent().putExtra("page", 3)).setup().get();
        settle();
        assertTrue(visibleTexts(tab4).containsAll(Arrays.asList("已收回总额(元)", "303.0", "已收回")));

        // findViewById returns the first row, which must be the overdue IOU at index 1 and not the
        // running one.
        centre.findViewById(R.id.ll_iou_center).performClick();
        settle();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(IOUDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(store.ious.get(1).borrowId, detail.getStringExtra("id"));
        assertFalse(running.borrowId.equals(detail.getStringExtra("id")));
    }

    @Test
    public void overdueIousShowInTheOverdueListsAndCounts() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        iou(in, out, 2, 20);
        // Due 3 days ago, so it counts as overdue and shows "已逾期3天".
        Store.Iou late = iou(in, out, 3, -3);
        signIn(in);
        // page 1 opens the borrower's tab, whose "1笔" counts the single overdue IOU.
        Activity centre = Robolectric.buildActivity(IOUCenterActivity.class, new Intent().putExtra("page", 1)).setup().get();
        settle();
        assertTrue(visibleTexts(centre).contains("1笔"));
        centre.findViewById(R.id.rlOverdueIOU).performClick();
        Activity overdue = follow(centre);
        // The overdue list starts with type 7, and only the late IOU appears in it, not the one
        // due in 20 days.
        assertEquals(7, overdue.getIntent().getIntExtra("type", 0));
        List<String> texts = visibleTexts(overdue);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("逾期未还清", "借入(元)-李四", "已逾期3天")));
        assertEquals(1, ((RecyclerView) overdue.findViewById(R.id.ll_iou_center).getParent()).getAdapter().getItemCount());

        Activity detail = open(IOUDetailActivity.class, late.borrowId);
        // The detail of an overdue IOU shows the status stamp.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivStampStatus).getVisibility());
    }

    @Test
    public void invalidListIsClearedForTheViewerOnly() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        // A status 5 IOU appears in the invalid list, and a tap on it opens IOUApplicantActivity
        // rather than the detail.
        Store.Iou refused = iou(in, out, 5, 20);
        signIn(in);
        Activity centre = Robolectric.buildActivity(IOUCenterActivity.class).setup().get();
        click(centre, R.id.btnTopRight);
        Activity invalid = follow(centre);
        assertTrue(visibleTexts(invalid).containsAll(Arrays.asList("已失效", "借款申请")));
        click(invalid, R.id.ll_iou_center);
        assertEquals(IOUApplicantActivity.class.getName(), shadowOf(invalid).getNextStartedActivity().getComponent().getClassName());
        // Clearing needs a confirmation, and the list must no longer show the row afterwards.
        click(invalid, R.id.btnTopRight2);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        assertFalse(visibleTexts(invalid).contains("借款申请"));
        // Clearing only adds the viewer's id to hiddenFor, so the other party still has the row.
        assertTrue(refused.hiddenFor.contains(in.id));
        assertFalse(refused.hiddenFor.contains(out.id));
    }

    @Test
    public void detailShowsBothPartiesMaskedAndTheButtonsOfEachRole() {
        Store.User in = user("13800000001", "张三", 500), out = user("13800000002", "李四", 1000);
        Store.Iou iou = iou(in, out, 2, 20);
        Store.Flow paidOut = new Store.Flow();
        // A flow of type 1 supplies the "借入" entry and its remark in the detail's records.
        paidOut.flowType = 1;
        paidOut.remark = "借入300.0元";
        iou.flows.add(paidOut);
        signIn(in);
        List<String> texts = visibleTexts(open(IOUDetailActivity.class, iou.borrowId));
        // The borrower sees their own phone in full, but the lender's phone and both ID numbers
        // are masked after the first three characters; the borrower's buttons include offline
        // repayment, extension and repay.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("单据编号  " + iou.borrowNo,
                "借款人：张三", "手机号：13800000001", "出借人：李四", "手机号：138********", "身份证：110***************",
                "借款金额：300.0元　赏金：3.0元", "借入", "借入300.0元", "线下还款", "申请延期", "还款")));

        // The same IOU seen by the lender still masks ID numbers and shows neither the repay
        // button nor the reminder button.
        signIn(out);
        texts = visibleTexts(open(IOUDetailActivity.class, iou.borrowId));
        assertTrue(texts.contains("身份证：110***************"));
        assertFalse(texts.contains("还款"));
        assertFalse(texts.contains("提醒还款"));
    }
}
