{
 "ly_list": [
  {
   "del": "0",
   "ItemTitle": "%E5%84%BF%E7%AB%A5%E9%92%A2%E7%90%B4",
   "ItemText": "%E7%94%BB%E9%9D%A2%E7%B2%BE%E8%87%B4%EF%BC%8C%E5%A3%B0%E9%9F%B3%E9%80%BC%E7%9C%9F",
   "ItemImage": "ly_gangqin.png",
   "packet": "com.heixin.ertonggangqin",
   "main": "com.heixin.ertonggangqin.MybabypianoActivity",
   "down": "et_gangqin.apk",
   "mk": "0"
  },
  {
   "del": "0",
   "ItemTitle": "%E5%84%BF%E7%AB%A5%E6%B6%82%E9%B8%A6",
   "ItemText": "%E8%87%AA%E7%94%B1%E7%94%BB%E7%94%BB%EF%BC%8C%E5%9F%B9%E5%85%BB%E6%83%B3%E8%B1%A1%E5%8A%9B",
   "ItemImage": "ly_tuya.png",
   "packet": "com.talvizo.kids.doodle",
   "main": "com.talvizo.kids.doodle.Main",
   "down": "ly_tuya.apk",
   "mk": "0"
  },
  {
   "del": "0",
   "ItemTitle": "%E5%84%BF%E7%AB%A5%E8%AE%A4%E5%8A%A8%E7%89%A9",
   "ItemText": "%E7%9C%8B%E5%9B%BE%E5%90%AC%E5%A3%B0%E8%AE%A4%E8%AF%86%E5%8A%A8%E7%89%A9",
   "ItemImage": "ly_dongwu.png",
   "packet": "com.talvizo.kids.animals",
   "main": "com.talvizo.kids.animals.Main",
   "down": "ly_dongwu.apk",
   "mk": "1"
  },
  {
   "del": "1",
   "ItemTitle": "%E6%97%A7%E5%BA%94%E7%94%A8",
   "ItemText": "%E5%B7%B2%E4%B8%8B%E6%9E%B6",
   "ItemImage": "ly_old.png",
   "packet": "com.talvizo.kids.old",
   "main": "com.talvizo.kids.old.Main",
   "down": "ly_old.apk",
   "mk": "0"
  }
 ]
}
