/*
 * Job-picking screen: it loads the business types once into jobs and shows that list twice, as
 * tags in a TagFlowLayout and as a four-column RecyclerView grid. Both adapters and both click
 * listeners read jobs through the activity, and a tap in either view returns the chosen job to the
 * caller and closes the screen.
 */
package norleria.com.aljzApp.activitys.feedBacks;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter2.BaseItemAdapter;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.common.AppConstants;

public class CheckJobActivity extends ToolBarBaseActivity {
    /**
     * Package-visible so the adapters and listeners in this package can read it by position.
     */
    List<String> jobs;
    private BaseItemAdapter<String> jobAdapter;
    private RecyclerView jobRecyclerView;
    TagFlowLayout tagLayout;
    private TagAdapter<String> tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_job);
        // Order matters: the views and jobs must exist before the adapters are built, and
        // initListeners comes last because jobAdapter is null until initJobAdapter runs.
        bindViews();
        loadJobs();
        initTagAdapter();
        initJobAdapter();
        initListeners();
    }

    private void initJobAdapter() {
        this.jobAdapter = new JobAdapter(this, this.jobs, this, R.layout.job_item);
        this.jobRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.jobRecyclerView.setAdapter(this.jobAdapter);
    }

    private void initListeners() {
        this.tagLayout.setOnTagClickListener(new TagClickListener(this));
        this.jobAdapter.setOnItemClickListener(new JobItemClickListener(this));
    }

    private void initTagAdapter() {
        this.tagAdapter = new JobTagAdapter(this, this.jobs);
        this.tagLayout.setAdapter(this.tagAdapter);
    }

    private void loadJobs() {
        this.jobs = AppConstants.getBusinessTypes();
    }

    private void bindViews() {
        this.tagLayout = findViewOf(R.id.id_flowlayout);
        this.jobRecyclerView = findViewOf(R.id.recyclerView);
    }

    @Override
    public String getTitleText() {
        return "选择岗位";
    }
}
