{
 "ly_list": [
  {
   "del": "0",
   "ItemTitle": "Baby%20piano",
   "ItemText": "Fine%20screen%2C%20realistic%20sound",
   "ItemImage": "ly_gangqin.png",
   "packet": "com.heixin.ertonggangqin",
   "main": "com.heixin.ertonggangqin.MybabypianoActivity",
   "down": "et_gangqin.apk",
   "mk": "0"
  },
  {
   "del": "0",
   "ItemTitle": "Kid%20doodle",
   "ItemText": "Free%20drawing%20for%20little%20hands",
   "ItemImage": "ly_tuya.png",
   "packet": "com.talvizo.kids.doodle",
   "main": "com.talvizo.kids.doodle.Main",
   "down": "ly_tuya.apk",
   "mk": "0"
  }
 ]
}
