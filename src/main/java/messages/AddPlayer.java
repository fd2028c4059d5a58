/*
 * Carries one player's details as a Message subclass: sixteen fields covering identity, seat,
 * balance, location, avatar and naming. Each field is set by one of two constructors or by its
 * setter, and is read back unchanged through a getter. The constructor taking msgNumber passes it
 * to Message. The other leaves msgNumber to Message's no-argument constructor, and both store the
 * remaining fields in the same way. Nothing is validated or copied, so a null String or any int is
 * kept as given, and toString flattens the whole state, including the inherited msgNumber, into
 * one pipe-delimited line.
 */
package messages;

import common.Message;

public class AddPlayer extends Message {
    /**
     * Fixed name returned by _getMessageName and written first by toString under the MN- tag; it
     * matches the class name.
     */
    private static final String MESSAGE_NAME = "AddPlayer";
  private String playerId;
  private int seatingPosition;
  /**
   * balance is a long while playerAccountId is an int, so the account id can only reach
   * Integer.MAX_VALUE whereas balance can go far beyond it.
   */
  private long balance;
  private String country;
  private String imageUrl;
  private String sex;
  private String city;
  private boolean isSeatedPlayer;
  private boolean isCustomAvatar;
  private String brandId;
  private String avatarImageName;
  private String avatarImagePath;
  private int playerAccountId;
  private String playerFullName;
  private String playerRealName;
  private String playerNoteId;
  /**
   * Holds the value passed as privateScreenName or privatescn to the constructors; getPrivateScn
   * and setPrivateScn expose it under this short name.
   */
  private boolean privateScn;

    /**
     * Leaves every field at its Java default (null, 0 or false) so the message can be filled in
     * afterwards through the setters.
     */
    public AddPlayer() {
        
    }
    /**
     * Arguments are taken by position in the same order as the fields; since many neighbouring
     * parameters are Strings, swapping two of them still compiles and silently stores the values
     * in the wrong fields.
     */
    public AddPlayer(int msgNumber,String playerId,int seatingPosition,long balance,String country,String imageUrl,
           String sex,String city,boolean isSeatedPlayer,boolean isCustomAvatar,String brandId,String avatarImageName,
           String avatarImagePath,int playerAccountId,String playerFullName,String playerRealName,
           String playerNoteId,boolean privateScreenName)
    {
        // Must stay the first statement; it hands the number to Message, from which the msgNumber
        // field printed by toString is inherited.
        super(msgNumber);
        this.playerId = playerId;
        this.seatingPosition = seatingPosition;
        this.balance = balance;
        this.country = country;
        this.imageUrl = imageUrl;
        this.sex = sex;
        this.city = city;
        this.isSeatedPlayer = isSeatedPlayer;
        this.isCustomAvatar = isCustomAvatar;
        this.brandId = brandId;
        this.avatarImageName = avatarImageName;
        this.avatarImagePath = avatarImagePath;
        this.playerAccountId = playerAccountId;
        this.playerFullName = playerFullName ;
        this.playerRealName = playerRealName;
        this.playerNoteId = playerNoteId;
        this.privateScn = privateScreenName;
    }
    
    

    /**
     * Same assignments as the constructor above but without super(msgNumber), so Java implicitly
     * calls Message's no-argument constructor and msgNumber keeps whatever value that constructor
     * sets.
     */
    public AddPlayer(String playerId,int seatingPosition,long balance,String country,String imageUrl,
           String sex,String city,boolean isSeatedPlayer,boolean isCustomAvatar,String brandId,String avatarImageName,
           String avatarImagePath,int playerAccountId,String playerFullName,String playerRealName,
           String playerNoteId,boolean privatescn) {
    this.playerId = playerId;
    this.seatingPosition = seatingPosition;
    this.balance = balance;
    this.country = country;
    this.imageUrl = imageUrl;
    this.sex = sex;
    this.city = city;
    this.isSeatedPlayer = isSeatedPlayer;
    this.isCustomAvatar = isCustomAvatar;
    this.brandId = brandId;
    this.avatarImageName = avatarImageName;
    this.avatarImagePath = avatarImagePath;
    this.playerAccountId = playerAccountId;
    this.playerFullName = playerFullName ;
    this.playerRealName = playerRealName;
    this.playerNoteId = playerNoteId;
    this.privateScn = privatescn;
    }

    /** Returns the message name */
    public final String _getMessageName() {
        // The method is final, so no subclass can report a name other than this constant.
        return MESSAGE_NAME;
    }


    public String getAvatarImageName() {
       return this.avatarImageName;
    }

    public String getAvatarImagePath() {
           return this.avatarImagePath;
    }


    public long getBalance() {
       return this.balance;
    }

    public String getBrandId() {
       return this.brandId;
    }


    public String getCity() {
        return this.city;
    }

    public String getCountry() {
       return this.country;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean getIsCustomAvatar() {
        return this.isCustomAvatar;
    }

    public boolean getIsSeatedPlayer() {
          return this.isSeatedPlayer;
      }

     public int getPlayerAccountId() {
             return this.playerAccountId;
         }

     public String getPlayerFullName() {
        return this.playerFullName;
    }

    public String getPlayerId() {
       return this.playerId;
    }

    public String getPlayerNoteId() {
        return this.playerNoteId;
    }

    public String getPlayerRealName() {
        return this.playerRealName;
    }

    public boolean getPrivateScn() {
          return this.privateScn;
      }


     public int getSeatingPosition() {
          return this.seatingPosition;
      }


    public String getSex() {
       return this.sex;
    }

    /**
     * Setters assign without any check, so a null or empty String replaces the previous value as
     * it is.
     */
    public void setAvatarImageName(String avatarImageNameParam) {
        this.avatarImageName = avatarImageNameParam;
    }

     public void setAvatarImagePath(String avatarImagePathParam) {
         this.avatarImagePath = avatarImagePathParam;
     }



    public void setBalance(long balanceParam) {
           this.balance = balanceParam;
       }

     public void setBrandId(String brandIdParam) {
        this.brandId = brandIdParam;
    }


    public void setCity(String cityParam) {
             this.city = cityParam;
    }

    public void setCountry(String countryParam) {
         this.country = countryParam;
    }

    public void setImageUrl(String imageUrlParam) {
         this.imageUrl = imageUrlParam;
    }

    public void setIsCustomAvatar(boolean isCustomAvatarP) {
      this.isCustomAvatar = isCustomAvatarP;
    }

     public void setIsSeatedPlayer(boolean isSeatedPlayerP) {
               this.isSeatedPlayer = isSeatedPlayerP;
           }

    public void setPlayerAccountId(int playerAccountIdP) {
        this.playerAccountId = playerAccountIdP;
    }
    public void setPlayerFullName(String playerFullNameParam) {
            this.playerFullName = playerFullNameParam;
        }

    public void setPlayerId(String playerIdP) {
        this.playerId = playerIdP;
    }
    public void setPlayerNoteId(String playerNoteIdP) {
        this.playerNoteId = playerNoteIdP;
    }
    public void setPlayerRealName(String playerRealnameparam) {
        this.playerRealName = playerRealnameparam;
    }
    public void setPrivateScn(boolean privatescnp) {
        this.privateScn = privatescnp;
    }


     public void setSeatingPosition(int seatingPositionP) {
             this.seatingPosition = seatingPositionP;
         }


     public void setSex(String sexParam) {
        this.sex = sexParam;
    }
   /** Converts AddPlayer to String object. */
    public String toString() {
        // StringBuffer.append writes a null reference as the text null, so an unset imageUrl
        // appears as |iU-null, and booleans print as true or false; country and city are both
        // tagged c-, so with country X and city Y the line holds |c-X|iU-...|s-...|c-Y and the two
        // are told apart only by position.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
            .append("|pI-").append(this.playerId)
                   .append("|sP-").append(this.seatingPosition)
                   .append("|b-").append(this.balance)
                    .append("|c-").append(this.country)
                    .append("|iU-").append(this.imageUrl)
                    .append("|s-").append(this.sex)
                   .append("|c-").append(this.city)
                    .append("|iSP-").append(this.isSeatedPlayer)
                    .append("|iCA-").append(this.isCustomAvatar)
                  .append("|bI-").append(this.brandId)
                  .append("|aIN-").append(this.avatarImageName)
                   .append("|aIP-").append(this.avatarImagePath)
                   .append("|pAI-").append(this.playerAccountId)
                    .append("|pFN-").append(this.playerFullName)
                    .append("|pRN-").append(this.playerRealName)
                  .append("|pNI-").append(this.playerNoteId)
                   .append("|pS-").append(this.privateScn).toString();
    }

}
