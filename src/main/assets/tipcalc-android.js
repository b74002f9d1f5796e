{
  "NAME": "Tip Calculator",
  "SHARE.URL": "market://details?id=com.zalvonex.tipcalc",
  "APB.Name": "Tip Calculator Pro",
  "APB.URL": "market://details?id=com.zalvonex.tipcalcpro",
  "APB.Message": "Upgrade to %@ and never see another Ad again!"
}
