package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import renvolin.UserInfo;

/**
 * 评论结构
 */
public final class Comment extends JceStruct {

	private static final long serialVersionUID = 0L;

	public Comment() {
	}

	public Comment(CommentBasic stBasic) {
		this.stBasic = stBasic;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser) {
		this.stBasic = stBasic;
		this.stUser = stUser;
	}

	/**
	 * Each longer overload sets the same fields in tag order and adds the next one; fields not
	 * passed keep their declared defaults.
	 */
	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt, ArrayList<Comment> vctSubComment) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
		this.vctSubComment = vctSubComment;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt, ArrayList<Comment> vctSubComment, boolean bIsAuthor) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
		this.vctSubComment = vctSubComment;
		this.bIsAuthor = bIsAuthor;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt, ArrayList<Comment> vctSubComment, boolean bIsAuthor, long uRecRelationFlag) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
		this.vctSubComment = vctSubComment;
		this.bIsAuthor = bIsAuthor;
		this.uRecRelationFlag = uRecRelationFlag;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt, ArrayList<Comment> vctSubComment, boolean bIsAuthor, long uRecRelationFlag, String strRecRelationReason) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
		this.vctSubComment = vctSubComment;
		this.bIsAuthor = bIsAuthor;
		this.uRecRelationFlag = uRecRelationFlag;
		this.strRecRelationReason = strRecRelationReason;
	}

	public Comment(CommentBasic stBasic, UserInfo stUser, byte cRelationFlag, UserInfo stPUser, int iSubCommentCnt, ArrayList<Comment> vctSubComment, boolean bIsAuthor, long uRecRelationFlag, String strRecRelationReason, ArrayList<Comment> vctSubCommentRemote) {
		this.stBasic = stBasic;
		this.stUser = stUser;
		this.cRelationFlag = cRelationFlag;
		this.stPUser = stPUser;
		this.iSubCommentCnt = iSubCommentCnt;
		this.vctSubComment = vctSubComment;
		this.bIsAuthor = bIsAuthor;
		this.uRecRelationFlag = uRecRelationFlag;
		this.strRecRelationReason = strRecRelationReason;
		this.vctSubCommentRemote = vctSubCommentRemote;
	}

	/**
	 * Null objects, lists and strings are skipped, but the byte, int, boolean and long fields are
	 * always written, so 0 and false go out explicitly. Tags 0 to 9 must stay in step with
	 * readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		if(null != stBasic)
		{
			_os.write(stBasic, 0);
		}
		if(null != stUser)
		{
			_os.write(stUser, 1);
		}
		_os.write(cRelationFlag, 2);
		if(null != stPUser)
		{
			_os.write(stPUser, 3);
		}
		_os.write(iSubCommentCnt, 4);
		if(null != vctSubComment)
		{
			_os.write(vctSubComment, 5);
		}
		_os.write(bIsAuthor, 6);
		_os.write(uRecRelationFlag, 7);
		if(null != strRecRelationReason)
		{
			_os.write(strRecRelationReason, 8);
		}
		if(null != vctSubCommentRemote)
		{
			_os.write(vctSubCommentRemote, 9);
		}
	}
	static CommentBasic cache_stBasic = new CommentBasic();
	static UserInfo cache_stUser = new UserInfo();
	static UserInfo cache_stPUser = new UserInfo();
	/**
	 * The single element tells the stream to decode tag 5 as a list of Comment. Comment itself
	 * holds such lists, so sub-comments nest recursively through these same static prototypes.
	 */
	@Nullable
	static ArrayList<Comment> cache_vctSubComment = new ArrayList<>();
	static {
		// A Comment can be built while the class is still initialising because its constructor
		// reads no static state.
		Comment comment = new Comment();
		cache_vctSubComment.add(comment);
	}
	/**
	 * This is a separate prototype for tag 9, with the same element type as tag 5.
	 */
	@Nullable
	static ArrayList<Comment> cache_vctSubCommentRemote = new ArrayList<>();
	static {
		Comment remoteComment = new Comment();
		cache_vctSubCommentRemote.add(remoteComment);
	}

	/**
	 * Every tag is optional; for a primitive tag that is absent, the field's current value is
	 * passed in as the fallback.
	 */
	public void readFrom(JceInputStream _is) {
		stBasic = (CommentBasic) _is.read(cache_stBasic, 0, false);
		stUser = (UserInfo) _is.read(cache_stUser, 1, false);
		cRelationFlag = _is.read(cRelationFlag, 2, false);
		stPUser = (UserInfo) _is.read(cache_stPUser, 3, false);
		iSubCommentCnt = _is.read(iSubCommentCnt, 4, false);
		vctSubComment = (ArrayList<Comment>) _is.read(cache_vctSubComment, 5, false);
		bIsAuthor = _is.read(bIsAuthor, 6, false);
		uRecRelationFlag = _is.read(uRecRelationFlag, 7, false);
		strRecRelationReason = _is.readString(8, false);
		vctSubCommentRemote = (ArrayList<Comment>) _is.read(cache_vctSubCommentRemote, 9, false);
	}


	/**
	 * 基础信息
	 */
	@Nullable
	public CommentBasic stBasic;

	/**
	 * 用户信息
	 */
	@Nullable
	public UserInfo stUser;

	/**
	 * 与登陆用户关系标志位
	 */
	public byte cRelationFlag;

	/**
	 * 发布者信息，用来生成头像及判断楼主
	 */
	@Nullable
	public UserInfo stPUser;

	/**
	 * 标识一条资源是否有楼层回复，如果有该值为总的楼层回复数量，如果没有该值为0
	 */
	public int iSubCommentCnt;

	/**
	 * 存储二层回复列表
	 */
	@Nullable
	public ArrayList<Comment> vctSubComment;

	/**
	 * 判断是否为话题楼主
	 */
	public boolean bIsAuthor;

	/**
	 * 推荐关系标识，1_相关，0_不相关
	 */
	public long uRecRelationFlag;

	/**
	 * 推荐理由
	 */
	@Nullable
	public String strRecRelationReason = "";

	/**
	 * 把vctSubComment暂时拆解出来，保证前端兼容
	 */
	@Nullable
	public ArrayList<Comment> vctSubCommentRemote;
}
