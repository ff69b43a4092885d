/*
 * Rating and review form. It shows a star bar preset to 5 with the matching label, a set of
 * selectable praise tags, a suggestion box with a counter view and a submit button. Each widget
 * reports to its own listener class, and those listeners share state through the package-visible
 * fields. Colours are read first because initTags needs them.
 */
package superman.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.kaede.tagview.TagView;
import me.kaede.tagview.Tag;

import superman.express.util.ProgressDialogHelper;
import superman.express.view.RatingBar;
import superman.express.view.TitleBar;

/**
 * 提交评价
 */
public class CommentActivity extends Activity {
    private TitleBar titleBar;
    RatingBar ratingBar;
    TextView gradeView;
    EditText suggestEdit;
    TextView numberView;
    TagView tagView;// 评价标签
    private Button postButton;
    ProgressDialogHelper progressDialog;
    /**
     * Resolved in onCreate before initTags, which paints every tag gray; the blue value is left
     * for the listeners that change a tag's colour.
     */
    int grayColor, blueColor;
    private int whiteColor;
    /**
     * Starts as true each time the screen opens.
     */
    boolean anonymous = true;
    /**
     * Gets the submit response; pending messages are removed in onDestroy.
     */
    Handler handler = new CommentHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        grayColor = getResources().getColor(R.color.superGray);
        blueColor = getResources().getColor(R.color.superBlue);
        whiteColor = getResources().getColor(R.color.superWhite);
        initViews();
        initTags();
        bindListeners();
    }

    /**
     * 初始化标签
     */
    private void initTags() {
        // Seven fixed labels, each added in order with the same gray background, white text, 60
        // radius and size 13.
        String[] names = {"服务态度好", "取件快", "人很nice", "帅!", "能力强", "暖男", "热心"};
        Tag tag;
        for (int i = 0; i < names.length; i++) {
            tag = new Tag(names[i]);
            tag.layoutColor = grayColor;
            tag.tagTextColor = whiteColor;
            tag.radius = 60f;
            tag.tagTextSize = 13f;
            tagView.addTag(tag);
        }
        // 设置点击事件
        tagView.setOnTagClickListener(new CommentTagClickListener(this));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        progressDialog = new ProgressDialogHelper(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("评价意见");
        titleBar.setLeftButton(R.drawable.icon_back, new CommentCloseListener(this));
        ratingBar = (RatingBar) findViewById(R.id.rb_grade_comment_activity);
        // The default rating of 5 is set together with its label text, so the bar and gradeView
        // match before any change.
        ratingBar.setRating(5);
        gradeView = (TextView) findViewById(R.id.tv_grade_comment_activity);
        gradeView.setText("非常好");
        suggestEdit = (EditText) findViewById(R.id.et_suggest_comment_activity);
        numberView = (TextView) findViewById(R.id.tv_number_comment_activity);
        tagView = (TagView) findViewById(R.id.tag_layout);
        postButton = (Button) findViewById(R.id.btn_post_comment_activity);
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        // 评分组件事件监听
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
        // 评价组件事件监听
        suggestEdit.addTextChangedListener(new CommentTextWatcher(this));
        postButton.setOnClickListener(new SubmitCommentClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removing queued messages keeps a reply that arrives late from reaching the destroyed
        // views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
