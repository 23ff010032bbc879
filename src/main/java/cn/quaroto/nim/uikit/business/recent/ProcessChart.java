package cn.quaroto.nim.uikit.business.recent;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.NoticeTaskData;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Header strip of at most six task steps, each slot made of a step layout, a head image, a caption
 * and a left and a right divider.
 */
public class ProcessChart extends LinearLayout {

    public String tag = "ProcessImg";

    public Context context;

    public ImageView headImage1, headImage2, headImage3, headImage4, headImage5, headImage6;

    public LinearLayout processStep1, processStep2, processStep3, processStep4, processStep5, processStep6;

    public TextView taskText1, taskText2, taskText3, taskText4, taskText5, taskText6;

    public View leftDivider1, rightDivider1, leftDivider2, rightDivider2, leftDivider3, rightDivider3,
            leftDivider4, rightDivider4, leftDivider5, rightDivider5, leftDivider6, rightDivider6;

    /**
     * All four lists are filled in slot order by initViews, so index i in one list belongs to the
     * same step in the others.
     */
    public List<LinearLayout> stepLayouts = new ArrayList<>();
    /**
     * Holds two entries per step, left then right, so step i uses indices 2*i and 2*i+1 (step 3 is
     * entries 4 and 5).
     */
    public List<View> dividers = new ArrayList<>();
    public List<TextView> taskTexts = new ArrayList<>();
    public List<ImageView> headImages = new ArrayList<>();

    /* 所有总任务 */
    public List<NoticeTaskData> taskList;

    public ProcessChart(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    public int total = 0;
    public int progress = 0;
    public ProcessChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout here, so lookups on view find the
        // children of this chart.
        View view = inflater.inflate(R.layout.process_img, this);

        headImage1 = view.findViewById(R.id.iv_head1);
        headImage2 = view.findViewById(R.id.iv_head2);
        headImage3 = view.findViewById(R.id.iv_head3);
        headImage4 = view.findViewById(R.id.iv_head4);
        headImage5 = view.findViewById(R.id.iv_head5);
        headImage6 = view.findViewById(R.id.iv_head6);

        processStep1 = view.findViewById(R.id.process1);
        processStep2 = view.findViewById(R.id.process2);
        processStep3 = view.findViewById(R.id.process3);
        processStep4 = view.findViewById(R.id.process4);
        processStep5 = view.findViewById(R.id.process5);
        processStep6 = view.findViewById(R.id.process6);

        taskText1 = view.findViewById(R.id.text1);
        taskText2 = view.findViewById(R.id.text2);
        taskText2 = view.findViewById(R.id.text2);
        taskText3 = view.findViewById(R.id.text3);
        taskText4 = view.findViewById(R.id.text4);
        taskText5 = view.findViewById(R.id.text5);
        taskText6 = view.findViewById(R.id.text6);

        leftDivider1 = view.findViewById(R.id.view1l);
        rightDivider1 = view.findViewById(R.id.view1r);
        leftDivider2 = view.findViewById(R.id.view2l);
        rightDivider2 = view.findViewById(R.id.view2r);
        leftDivider3 = view.findViewById(R.id.view3l);
        rightDivider3 = view.findViewById(R.id.view3r);
        leftDivider4 = view.findViewById(R.id.view4l);
        rightDivider4 = view.findViewById(R.id.view4r);
        leftDivider5 = view.findViewById(R.id.view5l);
        rightDivider5 = view.findViewById(R.id.view5r);
        leftDivider6 = view.findViewById(R.id.view6l);
        rightDivider6 = view.findViewById(R.id.view6r);

        headImages.add(headImage1);
        headImages.add(headImage2);
        headImages.add(headImage3);
        headImages.add(headImage4);
        headImages.add(headImage5);
        headImages.add(headImage6);
        stepLayouts.add(processStep1);
        stepLayouts.add(processStep2);
        stepLayouts.add(processStep3);
        stepLayouts.add(processStep4);
        stepLayouts.add(processStep5);
        stepLayouts.add(processStep6);
        taskTexts.add(taskText1);
        taskTexts.add(taskText2);
        taskTexts.add(taskText3);
        taskTexts.add(taskText4);
        taskTexts.add(taskText5);
        taskTexts.add(taskText6);
        dividers.add(leftDivider1);
        dividers.add(rightDivider1);
        dividers.add(leftDivider2);
        dividers.add(rightDivider2);
        dividers.add(leftDivider3);
        dividers.add(rightDivider3);
        dividers.add(leftDivider4);
        dividers.add(rightDivider4);
        dividers.add(leftDivider5);
        dividers.add(rightDivider5);
        dividers.add(leftDivider6);
        dividers.add(rightDivider6);
    }

    /**
     * The list may hold at most six tasks, since a seventh index is past the end of headImages; a
     * null list throws. Slots past the list's size keep their previous image and text.
     */
    public void setTitle(List<NoticeTaskData> list) {
        taskList = list;
        for (int i = 0; i < list.size(); i++) {
            // Width and height are set from the same dimension, so each head image is square.
            ViewGroup.LayoutParams layoutParams1 = headImages.get(i).getLayoutParams();
            // Resources come from the application context holder, not from the view's own context.
            Resources resources = app.AppContextHolder.getContext().getResources();
            layoutParams1.width = resources.getDimensionPixelSize(R.dimen.msg_top_task_height_31);
            layoutParams1.height = app.AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.msg_top_task_height_31);
            headImages.get(i).setLayoutParams(layoutParams1);

            taskTexts.get(i).setText(list.get(i).task_name);
            ImageLoader.load(list.get(i).task_url, headImages.get(i));
        }

    }

    public void setTotal(int total) {
        this.total = total;
    }

}
