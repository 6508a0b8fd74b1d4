/*
 * Shows a push message's title, body and images, all taken from intent extras. onCreate reads the
 * extras and pairs each non-empty image URL with the link and target at the same index to build
 * imageItems. bindContent then hides any empty text view and adds one image view per item to the
 * container. Tapping an image that has both a link and a target turns them into a command link,
 * broadcasts it and closes the screen; the close button only closes it.
 */
package com.F1.ShinSG.main;

import app.core.data.model.ImageItem;
import app.common.util.ImageCache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.bridedex.widget.ProgressWrapper;
import com.eltevia.core.utility.Microlog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Push Rich 콘텐츠 화면
 *
 */
public class PushRichImageTextContentsScrollActivity extends Activity {

    /**
     * 타이틀 내용
     */
    protected String title;
    /**
     * 본문 메시지
     */
    protected String message;
    
    /**
     * 이미지 URLs
     */
    protected String[] imageUrls;
    /**
     * 이미지 클릭 링크 정보
     */
    protected String[] links;
    /**
     * 이미지 클릭 타겟 정보
     */
    protected String[] targets;
    
    /**
     * One entry per non-empty URL in imageUrls, in the same order; onCreate fills it before
     * bindContent reads it.
     */
    protected List<ImageItem> imageItems;
    
    /**
     * Created in onCreate after the layout is set; bindContent loads each image into its wrapper's
     * ImageView through it.
     */
    protected ImageCache imageLoader;

    // 타이틀, 본문 내용을 표시한다. 없을 경우 해당 항목은 표시하지 않는다.
    protected void bindContent() {
        // A null result means the layout has no such view, and that part is skipped.
        TextView textView = (TextView) this.findViewById(R.id.title);
        if (textView != null) {
            if (!StringUtils.isEmpty(this.title)) {
                textView.setText(title);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        textView = (TextView) this.findViewById(R.id.message);
        if (textView != null) {
            if (!StringUtils.isEmpty(this.message)) {
                textView.setText(message);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        
        // This checks the raw imageUrls, but the loop walks imageItems, so an array holding only
        // empty strings adds no views.
        if (this.imageUrls != null && this.imageUrls.length != 0) {
            ViewGroup container = (ViewGroup) this.findViewById(R.id.container_text_image);

            for (ImageItem item : imageItems) {
                if (!StringUtils.isEmpty(item.imageUrl)) {
                    // Each item is stored as the wrapper's tag so that the click handler reads the
                    // link and target from the view that was tapped.
                    ProgressWrapper w = new ProgressWrapper(this);
                    w.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                    w.fixedSize = true;
                    w.setSizeType(2);
                    w.setTag(item);
                    container.addView(w, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    
                    // 이미지 로드
                    this.imageLoader.load(item.imageUrl, w.getImageView());
                    
                    // 배경색을 투명으로 바꾸기
                    w.getImageView().setBackgroundColor(Color.TRANSPARENT);
                    
                    // A tap trims and URL-decodes the link, trims the target, builds a custom
                    // scheme command link from both, broadcasts it and closes the screen.
                    w.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String clickLink = "";
                            if (v.getTag() != null && ImageItem.class.isInstance(v.getTag())) {
                                ImageItem item = (ImageItem) v.getTag();
                                String link = "";
                                String target = "";
                                try {
                                    // If decoding throws, target is never assigned and stays
                                    // empty, so the check below fails and the tap does nothing;
                                    // for example "%20" decodes to a space.
                                    link = StringUtils.trim(item.link);
                                    Microlog.Debug("Microlog ====== link ? " + link);
                                    link = URLDecoder.decode(link, "UTF-8");
                                    Microlog.Debug("Microlog ====== urldecoded link ? " + link);
                                    target = StringUtils.trim(item.target);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Target "2" gives an out_webpage command and "1" an open_webpage
                                // command. Any other target leaves clickLink empty, so nothing is
                                // broadcast, but the screen still finishes.
                                if (!StringUtils.isEmpty(link) && !StringUtils.isEmpty(target)) {
                                    try {
                                        if ("2".equals(target)) {
                                            clickLink = "bridedex-ssg://out_webpage/?link=" + link;
                                        } else if ("1".equals(target)) {
                                            clickLink = "bridedex-ssg://open_webpage/?link=" + link;
                                        }
                                        Microlog.Debug("Microlog gallery image clicked. managing_url : " + clickLink);
                                        if (!StringUtils.isEmpty(clickLink)) {
                                            // The command link travels in the "LCODE" extra of a
                                            // broadcast whose action is specific to this app.
                                            Intent intent = new Intent("com.F1.ShinSG.action.HANDLE_COMMAND_LINK");
                                            intent.putExtra("LCODE", clickLink);
                                            sendBroadcast(intent);
                                        }
                                        PushRichImageTextContentsScrollActivity.this.finish();
                                    } catch(Exception e) {
                                        
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any of these extras may be absent, which leaves the field null.
        this.imageUrls    = getIntent().getStringArrayExtra("imageUrls");
        this.links        = getIntent().getStringArrayExtra("links");
        this.targets      = getIntent().getStringArrayExtra("targets");
        this.title        = getIntent().getStringExtra("title");
        this.message      = getIntent().getStringExtra("message");

        // 본문내용이 없을 경우 화면을 띄우지 않는다.
        if (!(!StringUtils.isEmpty(this.title) && !StringUtils.isEmpty(this.message))) {
            if (this.imageUrls == null || this.imageUrls.length == 0) {
                this.finish();
            }
        }
        
        // for debug
        Microlog.Debug("Microlog ======= PushRichContentsActivity ========");
        // These debug lines only log the extras and change no state.
        Microlog.Debug("Microlog imageUrls not null ? " + (this.imageUrls != null));
        if (this.imageUrls != null) {
            Microlog.Debug("Microlog imageUrls size ? " + this.imageUrls.length);
            Microlog.Debug("Microlog imageUrls : " + StringUtils.join(this.imageUrls, ", "));
        }
        Microlog.Debug("Microlog links not null ? " + (this.links != null));
        if (this.links != null) {
            Microlog.Debug("Microlog links size ? " + this.links.length);
        }
        Microlog.Debug("Microlog targets not null ? " + (this.targets != null));
        if (this.targets != null) {
            Microlog.Debug("Microlog targets size ? " + this.targets.length);
        }
        Microlog.Debug("Microlog title ? " + this.title);
        Microlog.Debug("Microlog message ? " + this.message);
        
        // The layout must be set before any findViewById call below and before bindContent.
        setContentView(R.layout.activity_push_rich_contents_scroll);

        this.imageLoader = new ImageCache(this);
        
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushRichImageTextContentsScrollActivity.this.finish();
            }
        });

        // An empty or missing URL array leaves this list empty, so bindContent adds no images.
        this.imageItems = new ArrayList<ImageItem>();
        if (this.imageUrls != null && this.imageUrls.length > 0) {
            for (int i = 0; i < this.imageUrls.length; i++) {
                if (!StringUtils.isEmpty(this.imageUrls[i])) {
                    ImageItem item = new ImageItem();
                    item.imageUrl = this.imageUrls[i];
                    // 각 이미지에 연동되는 클릭 정보를 설정하기 위함.
                    if (links != null && targets != null && links.length == targets.length && i < links.length) {
                        item.link = links[i];
                        item.target = targets[i];
                    }
                    imageItems.add(item);
                }
            }
        }
        
        // This runs last because it reads the texts, imageItems and imageLoader set above.
        bindContent();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
