/*
 * Carries one comment: its id, text, an answer, a creation time and the commenting user as a
 * nested UserDTOBean. The empty constructor leaves every field at its default, the full one sets
 * all five at once, and setters change single fields later. The user object is held by reference,
 * so a change made to it after getUserDTO is seen through this item too.
 */
package com.evlaVan.appmodule.ui.bean;

public class SiteCommentItem {

    private String id;
    private String detail;
    private String answer;
    /**
     * Stored as a long with no unit conversion here; after the empty constructor it is 0, while
     * the answer and user stay null.
     */
    private long createTime;
    private UserDTOBean userDTO;

    public SiteCommentItem() {
    }

    /**
     * Arguments follow the declaration order of the fields; a null userDTO is accepted and
     * getUserDTO then returns null.
     */
    public SiteCommentItem(String id, String detail, String answer, long createTime, UserDTOBean userDTO) {
        this.id = id;
        this.detail = detail;
        this.answer = answer;
        this.createTime = createTime;
        this.userDTO = userDTO;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public UserDTOBean getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOBean userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * Static nested holder for the user's nickname, image, id and user name; being static it needs
     * no enclosing SiteCommentItem and can be built on its own.
     */
    public static class UserDTOBean {

        private String nickName;
        private String img;
        private String id;
        private String userName;

        public UserDTOBean() {
        }

        /**
         * Argument order is nickName, img, id, userName, so a call site that swaps two strings
         * stores them in the wrong fields without any error.
         */
        public UserDTOBean(String nickName, String img, String id, String userName) {
            this.nickName = nickName;
            this.img = img;
            this.id = id;
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
