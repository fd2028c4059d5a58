/*
 * Captures a game's state in one Message subclass. It holds raw Lists of players, community hands,
 * pots, reserved seats and rabbit community cards, plus dealer, seat, round, stake, rake, waiting,
 * tournament, jackpot and booster figures. The twenty-four fields are filled by position through
 * one of two long constructors, only the first of which forwards msgNumber to Message, or one at a
 * time through setters. No field is computed or checked here, and Lists and the TourneyLevelInfo
 * object are stored and returned by reference. toString dumps every field in declaration order as
 * one pipe-delimited line.
 */
package messages;

import common.Message;

import java.util.List;

public class GameStatus extends Message {
    /**
     * Name returned by _getMessageName and written after MN- at the start of toString.
     */
    private static final String MESSAGE_NAME = "GameStatus";
  /**
   * Raw Lists: element types aren't declared, so the compiler accepts any contents and a reader
   * must cast each element it takes out.
   */
  private List players;
  private List communityHand;
  private List pots;
  private long gameId;
  private int dealer;
  /**
   * seatNo is a byte while dealer is an int, so a value moved from dealer into seatNo needs a cast
   * and must fit in -128 through 127.
   */
  private byte seatNo;
  private int roundCount;
  private int currentStake;
  private int rake;
  private List reservedSeats;
  private int waitingStatus;
  private int waitingNo;
  private int waitingUsersCount;
  private int tourneyGameStatus;
  /**
   * TourneyLevelInfo is used without an import, so it belongs to this same messages package; only
   * the reference is held.
   */
  private TourneyLevelInfo trnyLevelInfo;
  private int jackpotRake;
  /**
   * Stored as a long, like gameId; nothing here sets or checks its unit or range.
   */
  private long trnyStartedAt;
  private List communityHand2;
  private  int boosterType;
   private  int boosterValFromBB;
  private  int boosterValToBB;
  /**
   * boosterWinnerPerc and boosterLooserPerc are longs while the from and to BB values are ints;
   * the accessors keep those types, so passing a long to the int fields needs an explicit cast.
   */
  private long boosterWinnerPerc;
  private long boosterLooserPerc; 
  private List rabbitCommunityCards;
  
    public GameStatus() {
        
    }
    /**
     * Twenty-five parameters taken by position in field order; runs of adjacent ints such as
     * roundCount, currentStake and rake, or waitingStatus, waitingNo and waitingUsersCount, can be
     * swapped without a compile error, so call sites must follow this order exactly.
     */
    public GameStatus(int msgNumber,List players,List communityHand,List pots,long gameId,int dealer,byte seatNo,int roundCount,int currentStake,int rake,List reservedSeats,int waitingStatus,int waitingNo,int waitingUsersCount,int tourneyGameStatus,TourneyLevelInfo trnyLevelInfo,int jackpotRake,long trnyStartedAt, List communityHand2,int boosterType,
    int boosterValFromBB,int boosterValToBB,long boosterWinnerPerc, long boosterLooserPerc,List rabbitCommunityCards ) 
    {
        super(msgNumber);
        this.players = players;
        this.communityHand = communityHand;
        this.pots = pots;
        this.gameId = gameId;
        this.dealer = dealer;
        this.seatNo = seatNo;
        this.roundCount = roundCount;
        this.currentStake = currentStake;
        this.rake = rake;
        this.reservedSeats = reservedSeats;
        this.waitingStatus = waitingStatus;
        this.waitingNo = waitingNo;
        this.waitingUsersCount = waitingUsersCount;
        this.tourneyGameStatus = tourneyGameStatus;
        this.trnyLevelInfo = trnyLevelInfo;
        this.jackpotRake = jackpotRake;
        this.trnyStartedAt = trnyStartedAt;
        this.communityHand2 = communityHand2; 
        this.boosterType = boosterType;
        this.boosterValFromBB = boosterValFromBB;
        this.boosterValToBB = boosterValToBB;
        this.boosterWinnerPerc = boosterWinnerPerc;
        this.boosterLooserPerc = boosterLooserPerc;
        this.rabbitCommunityCards = rabbitCommunityCards;
    }
    
    

    /**
     * Same assignments without super(msgNumber), so Java calls Message's no-argument constructor
     * first and msgNumber keeps whatever value that constructor sets.
     */
    public GameStatus(List players,List communityHand,List pots,long gameId,int dealer,byte seatNo,int roundCount,int currentStake,int rake,List reservedSeats,int waitingStatus,int waitingNo,int waitingUsersCount,int tourneyGameStatus,TourneyLevelInfo trnyLevelInfo,int jackpotRake,long trnyStartedAt, List communityHand2, int boosterType,
                     int boosterValFromBB,int boosterValToBB,long boosterWinnerPerc,
                     long boosterLooserPerc, List rabbitCommunityCards ) {
    this.players = players;
    this.communityHand = communityHand;
    this.pots = pots;
    this.gameId = gameId;
    this.dealer = dealer;
    this.seatNo = seatNo;
    this.roundCount = roundCount;
    this.currentStake = currentStake;
    this.rake = rake;
    this.reservedSeats = reservedSeats;
    this.waitingStatus = waitingStatus;
    this.waitingNo = waitingNo;
    this.waitingUsersCount = waitingUsersCount;
    this.tourneyGameStatus = tourneyGameStatus;
    this.trnyLevelInfo = trnyLevelInfo;
    this.jackpotRake = jackpotRake;
    this.trnyStartedAt = trnyStartedAt;
    this.communityHand2 = communityHand2; 
    this.boosterType = boosterType;
    this.boosterValFromBB = boosterValFromBB;
    this.boosterValToBB = boosterValToBB;
    this.boosterWinnerPerc = boosterWinnerPerc;
    this.boosterLooserPerc = boosterLooserPerc;
    this.rabbitCommunityCards = rabbitCommunityCards;
    }

    /** Returns the message name */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }


    public long getBoosterLooserPerc() {
             return this.boosterLooserPerc;
         }

        public int getBoosterType() {
                return this.boosterType;
            }
     public int getBoosterValFromBB() {
                return this.boosterValFromBB;
            }


    public int getBoosterValToBB() {
                return this.boosterValToBB;
            }
      public long getBoosterWinnerPerc() {
             return this.boosterWinnerPerc;
         }

    
   /**
    * Getters return fields directly; for the List getters the caller receives the very List this
    * message holds, so edits through it change what toString later prints.
    */
   public List getCommunityHand() {
      return this.communityHand;
   }


    public List getCommunityHand2() {
       return this.communityHand2;
    }

    public int getCurrentStake() {
        return this.currentStake;
    }


    public int getDealer() {
        return this.dealer;
    }
   public long getGameId() {
      return this.gameId;
   }

     public int getJackpotRake() {
              return this.jackpotRake;
          }


    public List getPlayers() {
        return this.players;
    }

     public List getPots() {
        return this.pots;
    }

    public List getRabbitCommunityCards() {
             return this.rabbitCommunityCards;
         }

    public int getRake() {
        return this.rake;
    }

    public List getReservedSeats() {
       return this.reservedSeats;
    }


     public int getRoundCount() {
            return this.roundCount;
        }


    public byte getSeatNo() {
       return this.seatNo;
    }

     public int getTourneyGameStatus() {
              return this.tourneyGameStatus;
          }


    /**
     * Returns the held reference, which is null when the no-argument constructor was used and
     * setTrnyLevelInfo was never called.
     */
    public TourneyLevelInfo getTrnyLevelInfo() {
           return this.trnyLevelInfo;
        }

     public long getTrnyStartedAt() {
            return this.trnyStartedAt;
        }

   public int getWaitingNo() {
      return this.waitingNo;
   }

     public int getWaitingStatus() {
            return this.waitingStatus;
        }

        public int getWaitingUsersCount() {
               return this.waitingUsersCount;
           }

    

    

    


    public void setBoosterLooserPerc(long boosterLooserPercParam) {
              this.boosterLooserPerc = boosterLooserPercParam;
          }

     public void setBoosterType(int boosterParam) {
             this.boosterType = boosterParam;
         }
       /**
        * Nothing compares the booster bounds: setBoosterValFromBB(5) followed by
        * setBoosterValToBB(2) stores both values unchanged.
        */
       public void setBoosterValFromBB(int fromBBParam) {
              this.boosterValFromBB = fromBBParam;
          }

    public void setBoosterValToBB(int toBBParam) {
         this.boosterValToBB = toBBParam;
     }

       public void setBoosterWinnerPerc(long boosterWinnerParam) {
                 this.boosterWinnerPerc = boosterWinnerParam;
             }

    

    

    public void setCommunityHand(List communityHandP) {
      this.communityHand = communityHandP;
    }


    public void setCommunityHand2(List communityHand2P) {
          this.communityHand2 = communityHand2P;
     }
    public void setCurrentStake(int currentStakeP) {
       this.currentStake = currentStakeP;
    }

     public void setDealer(int dealerP) {
        this.dealer = dealerP;
     }


   public void setGameId(long gameIdP) {
      this.gameId = gameIdP;
   }

     public void setJackpotRake(int jackpotRakeP) {
             this.jackpotRake = jackpotRakeP;
         }
    public void setPlayers(List playersP) {
      this.players = playersP;
    }

     public void setPots(List potsP) {
          this.pots = potsP;
       }

        /**
         * The parameter is named rabbitCommunityList but is stored in rabbitCommunityCards, the
         * field that toString prints under rCC-.
         */
        public void setRabbitCommunityCards(List rabbitCommunityList) {
                  this.rabbitCommunityCards = rabbitCommunityList;
              }

    public void setRake(int rakeP) {
        this.rake = rakeP;
    }

      public void setReservedSeats(List reservedSeatsP) {
           this.reservedSeats = reservedSeatsP;
                }

     public void setRoundCount(int roundCountP) {
               this.roundCount = roundCountP;
          }

    

  public void setSeatNo(byte seatNoP) {
       this.seatNo = seatNoP;
    }


    public void setTourneyGameStatus(int tourneyGameStatusP) {
            this.tourneyGameStatus = tourneyGameStatusP;
        }


      public void setTrnyLevelInfo(TourneyLevelInfo trnyLevelInfoP) {
              this.trnyLevelInfo = trnyLevelInfoP;
          }


    public void setTrnyStartedAt(long trnyStartedAtP) {
          this.trnyStartedAt = trnyStartedAtP;
       }
   public void setWaitingNo(int waitingNoP) {
      this.waitingNo = waitingNoP;
   }

    public void setWaitingStatus(int waitingStatusP) {
         this.waitingStatus = waitingStatusP;
     }

      /**
       * waitingUsersCount is stored independently of waitingNo and reservedSeats; no setter
       * updates one from another.
       */
      public void setWaitingUsersCount(int waitingUsersCountP) {
              this.waitingUsersCount = waitingUsersCountP;
          }

   /** Converts GameStatus to String object. */
    public String toString() {
        // Tags repeat: players and pots both use p-, and communityHand and communityHand2 both use
        // cH-, so each pair is told apart only by position. Lists print through their toString as
        // [a, b], null fields as null, seatNo as an int, and trnyLevelInfo through its own
        // toString.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
                    .append("|p-").append(this.players)
                    .append("|cH-").append(this.communityHand)
                    .append("|p-").append(this.pots)
                    .append("|gI-").append(this.gameId)
                    .append("|d-").append(this.dealer)
                    .append("|sN-").append(this.seatNo)
                    .append("|rC-").append(this.roundCount)
                    .append("|cS-").append(this.currentStake)
                  .append("|r-").append(this.rake)
                  .append("|rS-").append(this.reservedSeats)
                  .append("|wS-").append(this.waitingStatus)
                  .append("|wN-").append(this.waitingNo)
                    .append("|wUC-").append(this.waitingUsersCount)
                   .append("|tGS-").append(this.tourneyGameStatus)
                   .append("|tLI-").append(this.trnyLevelInfo)
                    .append("|jR-").append(this.jackpotRake)
                   .append("|tSA-").append(this.trnyStartedAt)
                    .append("|cH-").append(this.communityHand2)
                     .append("|bT-").append(this.boosterType)
                     .append("|bVFBB-").append(this.boosterValFromBB)
                    .append("|bVTBB-").append(this.boosterValToBB)
                    .append("|bWP-").append(this.boosterWinnerPerc)
                      .append("|bLP-").append(this.boosterLooserPerc)
                                   .append("|rCC-").append(this.rabbitCommunityCards).toString();

    }

}
